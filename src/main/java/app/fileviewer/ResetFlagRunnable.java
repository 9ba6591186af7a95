/*
 * Runnable that sets the activity's backPressedOnce flag back to false when run; when it runs is
 * up to whoever posts it.
 */
package app.fileviewer;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_PERMISSION;

public final class ResetFlagRunnable implements Runnable {
    public final PCPE_ACT_PERMISSION activity;

    public ResetFlagRunnable(PCPE_ACT_PERMISSION activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.backPressedOnce = false;
    }
}
