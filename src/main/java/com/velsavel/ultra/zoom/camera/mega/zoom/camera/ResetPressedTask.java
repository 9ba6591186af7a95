/*
 * Clears one view's pressed state. The zoom and amplifier touch listener posts it 100 ms after
 * release.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.view.View;

public final class ResetPressedTask implements Runnable {
    public final View view;
    public ResetPressedTask(View view) {
        this.view = view;
    }
    @Override
    public final void run() {
        this.view.setPressed(false);
    }
}
