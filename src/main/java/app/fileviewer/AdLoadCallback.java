package app.fileviewer;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_SPLASH;

/**
 * Holds the splash activity; when consent gathering ends it starts the ads SDK there.
 */
public final class AdLoadCallback implements AdHelper.AdEventListener {
    public final PCPE_ACT_SPLASH activity;

    public AdLoadCallback(PCPE_ACT_SPLASH activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentGathered() {
        activity.initializeAds();
    }
}
