package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.content.Intent;

import androidx.fragment.app.s_2;

/**
 * Stored in AdHelper.closeCallback by BackPressHandler. f() opens PCPE_ACT_FIRST and finishes the
 * camera activity.
 */
public final class FirstActivityRedirect extends s_2 {

    public final BackPressHandler owner;

    public FirstActivityRedirect(BackPressHandler bp) {
        super();
        this.owner = bp;
    }

    @Override
    public final void f() {
        BackPressHandler bp = this.owner;
        try {
            Intent intent = new Intent(bp.activity, PCPE_ACT_FIRST.class);
            bp.activity.startActivity(intent);
            bp.activity.finish();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
