/*
 * Drives video recording without a GL surface, using Robolectric's codec shadows in place of a
 * real encoder. EncoderStartTask starts the AvcEncoder worker, and the test fills the codec input
 * by hand. It then signals a drain as a draw would, and StopRecordingTask must end the worker and
 * leave the bytes in the file. Further tests check that an encoder which is missing or refuses its
 * size leaves recording off, and that a sample written before the muxer starts does not fail.
 */
package app.fileviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodec;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.File;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/** Recording without GL: the start and stop tasks drive the encoder worker, which drains into the muxer. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    /** An AVC encoder taking surface input, whose work the given codec does. */
    static void addAvcEncoder(ShadowMediaCodec.CodecConfig.Codec codec) {
        // The codec list entry is what lets the start task find an AVC encoder with surface input.
        // The shadow encoder below is what then does the coding work.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("fake.avc").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 640, 480))
                        .setColorFormats(new int[] {CodecCapabilities.COLOR_FormatSurface}).build()).build());
        // Input and output buffers of 64 bytes each, enough for the 4-byte frame used below.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(64, 64, codec));
    }

    @Test
    public void encodedFramesReachTheFileAndStopEndsTheWorker() throws Exception {
        // The fake codec copies input to output, so 4 bytes in become a 4-byte sample, and the
        // file length below can be checked exactly.
        addAvcEncoder((in, out) -> out.put(in));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        EncoderRenderer renderer = new EncoderRenderer();

        // Run inline on the test thread, as the GL thread would run it before a draw.
        new EncoderStartTask(renderer, file.getPath(), 640, 480).run();
        AvcEncoder encoder = renderer.encoder;
        assertTrue(renderer.recording && encoder.capturing);
        assertSame(encoder, renderer.muxer.videoEncoder);

        // One frame, as the GL surface would hand it to the codec, and the drain onDraw then asks for
        int index = encoder.codec.dequeueInputBuffer(1000);
        encoder.codec.getInputBuffer(index).put(new byte[] {1, 2, 3, 4});
        encoder.codec.queueInputBuffer(index, 0, 4, 0, 0);
        // Mirrors what a draw does: one pending drain, then a wake-up for the worker waiting on
        // the lock.
        synchronized (encoder.lock) {
            encoder.pendingDrains++;
            encoder.lock.notifyAll();
        }

        // Stopping must let the worker drain, release the muxer's encoder and finish, with each
        // flag checked below.
        new StopRecordingTask(renderer).run();
        // Bounded wait: a worker that never ends fails the next assertion instead of hanging the
        // test.
        encoder.thread.join(5000);
        assertFalse(encoder.thread.isAlive() || encoder.capturing || encoder.stopRequested || renderer.recording);
        assertNull(renderer.muxer.videoEncoder);
        // Only the one 4-byte sample written, since the fake codec adds nothing of its own.
        assertEquals(4, file.length());
    }

    /** With no AVC encoder, then with one that refuses the size, recording stays off and the worker ends. */
    @Test
    public void withoutAUsableEncoderRecordingStaysOffAndTheWorkerEnds() throws Exception {
        String file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "none.mp4").getPath();
        // The first pass has no AVC encoder registered. At the end of that pass an encoder is
        // added whose configure throws, so the second pass meets a refused size. The encoder added
        // at the end of the second pass is not used.
        for (int i = 0; i < 2; i++) {
            EncoderRenderer renderer = new EncoderRenderer();
            new EncoderStartTask(renderer, file, 640, 480).run();
            assertFalse(renderer.recording);
            // The worker must end on its own even though recording never started.
            renderer.encoder.thread.join(5000);
            assertFalse(renderer.encoder.thread.isAlive());
            addAvcEncoder(new ShadowMediaCodec.CodecConfig.Codec() {
                @Override
                public void process(ByteBuffer in, ByteBuffer out) {
                }

                @Override
                public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                    throw new IllegalArgumentException("unsupported size");
                }
            });
        }
    }

    @Test
    public void aSampleBeforeEveryTrackIsAddedWaitsForTheMuxerToStart() throws Exception {
        MuxerWrapper muxer = new MuxerWrapper(new File(RuntimeEnvironment.getApplication().getFilesDir(), "two.mp4").getPath());
        // Two tracks expected, but only one is added, so the muxer cannot start yet.
        muxer.trackCount = 2;
        int track = muxer.addTrack(MediaFormat.createVideoFormat("video/avc", 64, 64));
        assertFalse(muxer.startIfReady());
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, 4, 0, 0);
        // Passes when the early sample is accepted without throwing while the muxer is still
        // unstarted.
        muxer.writeSampleData(track, ByteBuffer.wrap(new byte[] {1, 2, 3, 4}), info);
    }
}
