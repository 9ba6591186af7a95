/*
 * Runnable that starts a recording unless one is already running. It creates a MuxerWrapper for
 * the output path and an AvcEncoder, then reaches that encoder through muxer.videoEncoder to reset
 * its track state. If some AVC encoder lists the first SUPPORTED_COLOR_FORMATS entry, it
 * configures and starts a MediaCodec with surface input. It then starts the worker's capture loop
 * under the worker's lock and sets owner.recording, which gates the encoding path in
 * EncoderRenderer.onDraw.
 */
package app.fileviewer;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import java.io.IOException;

/**
 * Sets up the video encoder and starts recording.
 */
public final class EncoderStartTask implements Runnable {

    /**
     * Renderer whose muxer, encoder and recording fields this task fills in.
     */
    public final EncoderRenderer owner;
    public final int width;
    public final int height;
    public final String outputPath;

    public EncoderStartTask(EncoderRenderer owner, String outputPath, int width, int height) {
        this.owner = owner;
        this.outputPath = outputPath;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        // Running the task again while recording does nothing.
        if (!owner.recording) {
            try {
                MuxerWrapper muxer = owner.muxer = new MuxerWrapper(outputPath);
                owner.encoder = new AvcEncoder(muxer, owner.listener, width, height);

                EncoderWorker worker = owner.muxer.videoEncoder;
                if (worker != null) {
                    AvcEncoder avcEncoder = (AvcEncoder) worker;
                    // Resets per-recording state: no muxer track yet, muxer not started, and no
                    // end of stream seen.
                    avcEncoder.trackIndex = -1;
                    avcEncoder.muxerStarted = false;
                    avcEncoder.endOfStream = false;

                    // Look for an AVC encoder that accepts the supported color format
                    MediaCodecInfo codecInfo = null;
                    int codecCount = MediaCodecList.getCodecCount();
                    // The outer loop stops at the first matching codec, because codecInfo is then
                    // non-null.
                    for (int i = 0; i < codecCount && codecInfo == null; i++) {
                        MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
                        if (!info.isEncoder()) {
                            continue;
                        }
                        for (String type : info.getSupportedTypes()) {
                            if (!type.equalsIgnoreCase("video/avc")) {
                                continue;
                            }
                            MediaCodecInfo.CodecCapabilities capabilities;
                            try {
                                // Priority is raised only around the capability query and is
                                // restored in finally, even if the query throws.
                                Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                                capabilities = info.getCapabilitiesForType("video/avc");
                            } finally {
                                Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
                            }
                            // Zero means no match; only the first entry of SUPPORTED_COLOR_FORMATS
                            // is looked for, and a match must be positive to count.
                            int colorFormat = 0;
                            for (int format : capabilities.colorFormats) {
                                if (AvcEncoder.SUPPORTED_COLOR_FORMATS[0] == format) {
                                    colorFormat = format;
                                    break;
                                }
                            }
                            if (colorFormat > 0) {
                                codecInfo = info;
                                break;
                            }
                        }
                    }

                    // codecInfo only decides whether to go on; the codec itself is created by MIME
                    // type below.
                    if (codecInfo != null) {
                        int encoderWidth = avcEncoder.width;
                        int encoderHeight = avcEncoder.height;
                        MediaFormat format = MediaFormat.createVideoFormat("video/avc", encoderWidth, encoderHeight);
                        // Frames are fed through an input surface
                        format.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
                        // Bitrate is width × height × 6.25; for example 1280×720 gives 5,760,000
                        // bits per second, which at 25 fps is 0.25 bits per pixel per frame.
                        format.setInteger("bitrate", (int) (encoderWidth * 6.25F * encoderHeight));
                        format.setInteger("frame-rate", 25);
                        // Requests a key frame every 10 seconds.
                        format.setInteger("i-frame-interval", 10);
                        MediaCodec codec = avcEncoder.codec = MediaCodec.createEncoderByType("video/avc");
                        try {
                            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                            // MediaCodec allows createInputSurface only between configure and
                            // start, which is why it sits here.
                            avcEncoder.inputSurface = codec.createInputSurface();
                            codec.start();
                        } catch (Exception e) {
                            // A codec that cannot be configured is released and dropped.
                            e.printStackTrace();
                            codec.release();
                            avcEncoder.codec = null;
                        }
                    }
                }

                // Start the encoder's capture loop. Without a codec the worker is told to stop at
                // once, so it releases the muxer.
                if (worker != null) {
                    synchronized (worker.lock) {
                        worker.capturing = true;
                        worker.stopRequested = owner.encoder.codec == null;
                        worker.lock.notifyAll();
                    }
                }

                // Set last, so onDraw feeds frames only after the encoder is set up, and only when
                // it has a codec. An IOException leaves this false.
                owner.recording = owner.encoder.codec != null;

            } catch (IOException e) {
                // createEncoderByType can throw IOException; the trace is printed and the task
                // ends.
                e.printStackTrace();
            }
        }
    }

}
