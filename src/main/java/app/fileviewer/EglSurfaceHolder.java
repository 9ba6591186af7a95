/*
 * Wraps an EGL window surface created on an Android Surface with an EglCore's display and config.
 * The constructor does all the work: it checks the surface type, creates the EGL surface with an
 * empty attribute list, and throws on an EGL error or a null result.
 */
package app.fileviewer;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.view.Surface;

import gles.EglCore;

public final class EglSurfaceHolder {
    public final EglCore eglCore;
    public final boolean ownsSurface;
    public Surface surface;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    public EglSurfaceHolder(EglCore eglCore, Surface surface){
        this.eglCore = eglCore;

        // A null surface is rejected here, since null is an instance of neither type.
        if (!(surface instanceof Surface) && !((Object) surface instanceof SurfaceTexture))
            throw new RuntimeException("invalid surface: " + surface);

        EGLSurface eglSurface = EGL14.eglCreateWindowSurface(
                eglCore.eglDisplay, eglCore.eglConfig, surface,
                new int[] {EGL14.EGL_NONE}, 0);

        EglCore.checkEglError("eglCreateWindowSurface");
        if (eglSurface == null)
            throw new RuntimeException("surface was null");

        this.eglSurface = eglSurface;
        this.surface = surface;
        ownsSurface = false;
    }
}
