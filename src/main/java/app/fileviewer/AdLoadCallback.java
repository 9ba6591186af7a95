package app.fileviewer;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.AdHelper;
import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_SPLASH;

/**
 * Holds the splash activity and adds no listener methods.
 */
public final class AdLoadCallback implements AdHelper.AdEventListener {
    public final PCPE_ACT_SPLASH activity;

    public AdLoadCallback(PCPE_ACT_SPLASH activity) {
        this.activity = activity;
    }
}
