/*
 * Timer task that, on each tick, moves to the UI thread and starts a camera autofocus when motion
 * has been flagged and the last touch is more than one second old. It reads the activity's
 * motionDetected flag, lastTouchTime and camera. It clears the flag once focus starts, so each
 * flagged motion leads to at most one focus request.
 */
package app.fileviewer;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_ZOOM_VIDEO;

import java.util.Date;
import java.util.TimerTask;

public final class AutoFocusTask extends TimerTask {
    public final PCPE_ACT_ZOOM_VIDEO activity;

    public AutoFocusTask(PCPE_ACT_ZOOM_VIDEO activity){
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The timer fires on its own background thread, so the camera work is wrapped here and
        // posted to the UI thread below.
        Runnable r = new Runnable() {
            @Override
            public final void run() {
                long estimated = new Date().getTime();
                // Example: a touch at 5000 ms and a tick at 5800 gives 800, so the tick is
                // skipped; a tick at 6200 gives 1200, so focus proceeds.
                if (activity.motionDetected && estimated - activity.lastTouchTime > 1000) {
                    if (activity.cameraController.camera != null) {
                        String mode;
                        try {
                            mode = activity.cameraController.camera.getParameters().getFocusMode();
                            // Only auto and macro modes start a focus; in any other mode the flag
                            // stays set and is checked again on the next tick.
                            if (mode.equals("auto") || mode.equals("macro")) {
                                activity.cameraController.camera.autoFocus(new FocusResultCallback(activity));
                                activity.motionDetected = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        activity.runOnUiThread(r);
    }
}
