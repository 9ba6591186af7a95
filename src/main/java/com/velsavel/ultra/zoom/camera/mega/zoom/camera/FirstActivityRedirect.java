/*
 * Finishes the back navigation that BackPressHandler puts off for an interstitial ad. Once the ad
 * closes, it runs the same steps as a plain back press, on the handler's activity.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.content.Intent;

import app.fileviewer.AdCloseCallback;

/**
 * Stored in AdHelper.closeCallback by BackPressHandler. onAdClosed() opens PCPE_ACT_FIRST and
 * finishes the video activity.
 */
public final class FirstActivityRedirect extends AdCloseCallback {

    public final BackPressHandler owner;

    public FirstActivityRedirect(BackPressHandler bp) {
        super();
        this.owner = bp;
    }

    @Override
    public final void onAdClosed() {
        // Any failure while starting or finishing is rethrown unchecked, just like
        // BackPressHandler's own path.
        try {
            Intent intent = new Intent(owner.activity, PCPE_ACT_FIRST.class);
            owner.activity.startActivity(intent);
            owner.activity.finish();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
