package app.fileviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaFormat;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/** Job 17 without GL: the start and stop tasks drive the encoder worker, which drains into the muxer. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    @Test
    public void encodedFramesReachTheFileAndStopEndsTheWorker() throws Exception {
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("fake.avc").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 640, 480))
                        .setColorFormats(new int[] {CodecCapabilities.COLOR_FormatSurface}).build()).build());
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        EncoderRenderer renderer = new EncoderRenderer();

        new EncoderStartTask(renderer, file.getPath(), 640, 480).run();
        AvcEncoder encoder = renderer.encoder;
        assertTrue(renderer.recording && encoder.capturing);
        assertSame(encoder, renderer.muxer.videoEncoder);

        // One frame, as the GL surface would hand it to the codec, and the drain onDraw then asks for
        int index = encoder.codec.dequeueInputBuffer(1000);
        encoder.codec.getInputBuffer(index).put(new byte[] {1, 2, 3, 4});
        encoder.codec.queueInputBuffer(index, 0, 4, 0, 0);
        synchronized (encoder.lock) {
            encoder.pendingDrains++;
            encoder.lock.notifyAll();
        }

        new StopRecordingTask(renderer).run();
        encoder.thread.join(5000);
        assertFalse(encoder.thread.isAlive() || encoder.capturing || encoder.stopRequested || renderer.recording);
        assertNull(renderer.muxer.videoEncoder);
        assertEquals(4, file.length());
    }
}
