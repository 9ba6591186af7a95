package app.fileviewer;

import android.media.MediaCodec;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * Drains an encoder's output into the MuxerWrapper on its own thread. The GL thread adds one
 * pending drain per frame swapped into the encoder's input surface; StopRecordingTask sets
 * stopRequested. All three flags are guarded by lock, and every change is followed by
 * lock.notifyAll().
 */
public abstract class EncoderWorker implements Runnable {
    public static final String TAG = "EncoderWorker";
    public static final long TIMEOUT_US = 10000L;
    // Gives up waiting for the end of stream after this many empty polls (about one second):
    // some encoders send none when no frame was ever drawn.
    public static final int MAX_EOS_POLLS = 100;

    public final Object lock = new Object();
    public boolean capturing = false;
    public boolean stopRequested = false;
    public int pendingDrains = 0;

    public final MuxerWrapper muxer;
    public final EncoderListener listener;
    public MediaCodec codec;
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public int trackIndex = -1;
    public boolean muxerStarted = false;
    public boolean endOfStream = false;
    public Thread thread;

    public EncoderWorker(MuxerWrapper muxer, EncoderListener listener) {
        this.muxer = muxer;
        this.listener = listener;
    }

    /**
     * Starts the worker thread; it waits until capturing is set.
     */
    public final void startThread() {
        thread = new Thread(this, TAG);
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public final void run() {
        try {
            synchronized (lock) {
                while (!capturing) {
                    lock.wait();
                }
            }
            listener.onStarted(this);
            boolean stop = false;
            while (!stop) {
                boolean drain;
                synchronized (lock) {
                    while (!stopRequested && pendingDrains == 0) {
                        lock.wait();
                    }
                    stop = stopRequested;
                    drain = pendingDrains > 0;
                    if (drain) {
                        pendingDrains--;
                    }
                }
                if (stop) {
                    drain(true);
                } else if (drain) {
                    drain(false);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "encoding failed", e);
        } finally {
            release();
            synchronized (lock) {
                capturing = false;
                stopRequested = false;
                pendingDrains = 0;
                lock.notifyAll();
            }
            listener.onStopped(this);
        }
    }

    /**
     * Moves every available output buffer into the muxer. At the end of stream it first signals
     * the end of the input surface and then waits for the codec's last buffer.
     */
    public final void drain(boolean endOfInput) {
        MediaCodec codec = this.codec;
        if (codec == null) {
            return;
        }
        if (endOfInput) {
            codec.signalEndOfInputStream();
        }
        int emptyPolls = 0;
        while (true) {
            int index = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfInput || ++emptyPolls >= MAX_EOS_POLLS) {
                    break;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (muxerStarted) {
                    throw new RuntimeException("format changed twice");
                }
                trackIndex = muxer.addTrack(codec.getOutputFormat());
                muxerStarted = muxer.startIfReady();
            } else if (index >= 0) {
                ByteBuffer data = codec.getOutputBuffer(index);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Sent to the muxer through the output format instead
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size != 0 && muxerStarted && data != null) {
                    data.position(bufferInfo.offset);
                    data.limit(bufferInfo.offset + bufferInfo.size);
                    muxer.writeSampleData(trackIndex, data, bufferInfo);
                }
                codec.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    endOfStream = true;
                    break;
                }
            }
        }
    }

    /**
     * Stops and frees the codec, then finishes the file.
     */
    public void release() {
        MediaCodec codec = this.codec;
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception e) {
                Log.e(TAG, "codec stop failed", e);
            }
            codec.release();
            this.codec = null;
        }
        synchronized (muxer) {
            try {
                if (muxer.started) {
                    muxer.muxer.stop();
                    muxer.started = false;
                }
            } catch (Exception e) {
                Log.e(TAG, "muxer stop failed", e);
            }
            muxer.muxer.release();
        }
    }

    public interface EncoderListener {
        default void onStarted(EncoderWorker worker) {
        }

        default void onStopped(EncoderWorker worker) {
        }
    }
}
