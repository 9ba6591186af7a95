/*
 * Stops a running recording by setting the worker's stop flag under its lock, detaching the
 * encoder from the muxer, clearing recording and releasing the renderer's encoder EGL state.
 */
package app.fileviewer;

/**
 * Tells the video encoder to stop recording and releases the encoder's EGL state.
 */
public final class StopRecordingTask implements Runnable {

    public final EncoderRenderer encoderHost;

    public StopRecordingTask(EncoderRenderer encoderHost) {
        this.encoderHost = encoderHost;
    }

    @Override
    public final void run() {
        if (encoderHost.recording) {
            MuxerWrapper muxer = encoderHost.muxer;
            EncoderWorker worker = muxer.videoEncoder;
            if (worker != null) {
                synchronized (worker.lock) {
                    // The stop flag is set and the worker woken only while capture is running and
                    // no stop is already pending.
                    if (worker.capturing && !worker.stopRequested) {
                        worker.stopRequested = true;
                        worker.lock.notifyAll();
                    }
                }
            }
            // Detaching the encoder means a later stop finds no worker to signal.
            muxer.videoEncoder = null;
            encoderHost.recording = false;
            encoderHost.release();
        }
    }

}
