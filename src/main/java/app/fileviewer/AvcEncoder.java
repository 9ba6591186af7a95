package app.fileviewer;

import android.media.MediaCodecInfo;
import android.view.Surface;

/**
 * H.264 video encoder fed through an input surface. EncoderStartTask creates its codec and
 * surface; on construction it registers itself as the muxer's video track and starts its worker.
 */
public final class AvcEncoder extends EncoderWorker {
    // Only the first entry is matched when choosing a codec.
    public static final int[] SUPPORTED_COLOR_FORMATS = {
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
    };

    public final int width;
    public final int height;
    public Surface inputSurface;

    public AvcEncoder(MuxerWrapper muxer, EncoderListener listener, int width, int height) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
        synchronized (muxer) {
            muxer.videoEncoder = this;
            muxer.trackCount++;
        }
        startThread();
    }

    @Override
    public final void release() {
        super.release();
        Surface surface = inputSurface;
        if (surface != null) {
            surface.release();
            inputSurface = null;
        }
    }
}
