package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.app.Activity;

import app.media.ConsentState;

/**
 * Consent manager of the app: one instance, keeping the activity it was first built with and
 * the app's consent state.
 */
public final class AdsHelper {

    public static AdsHelper instance;

    public final Activity activity;
    public final ConsentState consentState;

    public AdsHelper(Activity activity) {
        this.activity = activity;
        this.consentState = ConsentState.getInstance(activity);
    }
}
