package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import app.fileviewer.AdHelper;

public final class BackPressHandler extends OnBackPressedCallback {

    public final PCPE_ACT_ZOOM_VIDEO activity;

    public BackPressHandler(PCPE_ACT_ZOOM_VIDEO activity) {
        // Created enabled, so back presses reach handleOnBackPressed() at once.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (PCPE_GLOBAL.showAdOnBack) {
            // Cleared first, so only one back press shows the ad. closeCallback is set before show
            // so the redirect is in place when it closes.
            PCPE_GLOBAL.showAdOnBack = false;
            // Set callback before showing ad
            AdHelper.closeCallback = new FirstActivityRedirect(this);
            AdHelper.showInterstitial(activity);
            return;
        }

        try {
            Intent intent = new Intent(activity, PCPE_ACT_FIRST.class);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
