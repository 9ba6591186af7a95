/*
 * Clears the pressed state of one view when run. The camera's hold buttons post it 100 ms after
 * release.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.view.View;

public final class ResetPressedRunnable implements Runnable {
    private final View view;

    public ResetPressedRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setPressed(false);
    }
};
