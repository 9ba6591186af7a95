package callbacks;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.AdsHelper;

import app.fileviewer.AdHelper;
import consent.ConsentInfoUpdateListener;

/**
 * A successful consent update ends consent gathering: no consent form is asked for, so the
 * callback (the splash's AdLoadCallback) goes on to start the ads SDK.
 */
public final class ConsentUpdateListener implements ConsentInfoUpdateListener {

    public final AdsHelper helper;
    public final AdHelper.AdEventListener callback;

    public ConsentUpdateListener(AdsHelper helper, AdHelper.AdEventListener callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        callback.onConsentGathered();
    }
}
