/*
 * Preview filter that, while recording, draws each frame a second time into the AVC encoder's
 * input surface. onInit captures the preview's EGL10 display, context and draw surface, and onDraw
 * restores them after every frame, so onInit must run before the first onDraw. On the first
 * recording frame onDraw builds an EglCore and a surface holder on encoder.inputSurface, then
 * makes it current, draws, swaps and counts a pending drain under encoder.lock. EncoderStartTask
 * fills in muxer, encoder and recording; StopRecordingTask clears recording and calls release,
 * after which the next recording builds fresh EGL state.
 */
package app.fileviewer;

import android.opengl.EGL14;
import android.view.Surface;

import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import gles.EglCore;
import filter.BaseFilter;

public final class EncoderRenderer extends BaseFilter {
    /**
     * Preview EGL state, captured in onInit and made current again at the end of each onDraw.
     */
    public EGL10 egl;
    public EGLDisplay eglDisplay;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    public final SurfaceListener listener = new SurfaceListener();
    /**
     * Set by EncoderStartTask; its inputSurface is wrapped on the first recording frame.
     */
    public AvcEncoder encoder;
    public EglCore eglCore;
    public MuxerWrapper muxer;
    /**
     * True only after EncoderStartTask has configured a codec; cleared by StopRecordingTask.
     */
    public boolean recording = false;
    /**
     * Created lazily in onDraw; null means no encoder surface exists yet.
     */
    public EglSurfaceHolder glState;

    @Override
    public final void onDestroy() {
        release();
    }

    public final void release() {
        if (eglCore != null) {
            // Unbinds every surface and context from this thread before eglCore is released.
            boolean ok = EGL14.eglMakeCurrent(eglCore.eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (!ok) {
                throw new RuntimeException(
                    "eglMakeCurrent failed");
            }
            eglCore.release();
            eglCore = null;
        }
        if (glState != null) {
            EGL14.eglDestroySurface(glState.eglCore.eglDisplay, glState.eglSurface);
            glState.eglSurface = EGL14.EGL_NO_SURFACE;
            Surface surface = glState.surface;
            if (surface != null) {
                // The Surface is released only when the holder's ownsSurface flag is set;
                // otherwise only the reference is dropped.
                if (glState.ownsSurface) {
                    surface.release();
                }
                glState.surface = null;
            }
            glState = null;
        }
    }

    @Override
    public final void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        super.onDraw(textureId, vertexBuffer, textureBuffer);
        if (recording) {

            // On the first recording frame, an EglCore is made from the current context along with
            // a surface holder on the encoder's input surface; later frames reuse both.
            if (glState == null) {
                eglCore = new EglCore(EGL14.eglGetCurrentContext());
                glState = new EglSurfaceHolder(eglCore, encoder.inputSurface);
            }

            // Draw the same frame once more into the encoder's input surface
            android.opengl.EGLSurface encoderSurface = glState.eglSurface;
            if (!EGL14.eglMakeCurrent(glState.eglCore.eglDisplay, encoderSurface, encoderSurface, glState.eglCore.eglContext)) {
                int error = EGL14.eglGetError();
                throw new RuntimeException("eglMakeCurrent failed with error = " + error);
            }

            super.onDraw(textureId, vertexBuffer, textureBuffer);

            try {
                EGL14.eglSwapBuffers(glState.eglCore.eglDisplay, glState.eglSurface);
                synchronized (encoder.lock) {
                    if (encoder.capturing && !encoder.stopRequested) {
                        // Each swapped frame adds one pending drain and wakes the worker; frames
                        // swapped before capture starts or after a stop request are not counted.
                        encoder.pendingDrains++;
                        encoder.lock.notifyAll();
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Restore the preview's EGL state
        egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
    }

    @Override
    public final void onInit() {
        super.onInit();
        // Runs on the GL thread while the preview's context is current, so these are the preview's
        // own handles.
        egl = (EGL10) EGLContext.getEGL();
        eglDisplay = egl.eglGetCurrentDisplay();
        eglContext = egl.eglGetCurrentContext();
        eglSurface = egl.eglGetCurrentSurface(EGL10.EGL_DRAW);
    }

    /**
     * Adds no behaviour of its own; EncoderStartTask passes this single shared instance to each
     * AvcEncoder it creates.
     */
    public static final class SurfaceListener implements EncoderWorker.EncoderListener {
    }
}
