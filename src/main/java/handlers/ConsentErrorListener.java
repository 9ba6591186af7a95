/*
 * Logs a failed consent-info update under the "Consent" tag as code and message, then calls the
 * same onConsentGathered() a success would, so the failure never stalls the caller.
 */
package handlers;

import android.util.Log;

import app.fileviewer.AdHelper;
import consent.ConsentInfoUpdateFailureListener;
import consent.FormError;

/**
 * A failed consent update is logged and ends consent gathering like a successful one, so the
 * splash still starts the ads SDK and routes on.
 */
public final class ConsentErrorListener implements ConsentInfoUpdateFailureListener {

    public final AdHelper.AdEventListener callback;

    public ConsentErrorListener(AdHelper.AdEventListener callback) {
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Log.w("Consent", error.code + ": " + error.message);
        callback.onConsentGathered();
    }
}
