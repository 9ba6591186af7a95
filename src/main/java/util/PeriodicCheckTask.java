/*
 * A Timer runs this task; every tick hops to the UI thread. There it asks the camera to refocus
 * when movement was flagged and no touch happened in the last second. It reads the activity's
 * motionDetected and lastTouchTime and clears motionDetected itself. The focus result picks the
 * marker drawable, and hideFocusRunnable is posted a second later to take the marker away.
 */
package util;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_ZOOM_CAMERA;
import com.velsavel.ultra.zoom.camera.mega.zoom.camera.R;

import java.util.Date;
import java.util.TimerTask;

/**
 * PCPE_ACT_ZOOM_CAMERA's twin of app.fileviewer.AutoFocusTask: each tick runs the focus check on
 * the UI thread and refocuses after movement, showing the result on the focus marker.
 */
public final class PeriodicCheckTask extends TimerTask {
    public final PCPE_ACT_ZOOM_CAMERA activity;

    public PeriodicCheckTask(PCPE_ACT_ZOOM_CAMERA activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // TimerTask runs on the Timer's own thread, and both the camera and the views are used
        // from the UI thread.
        activity.runOnUiThread(() -> {
            // Wall-clock milliseconds, so lastTouchTime must be stored with the same clock for the
            // difference to mean anything.
            long now = new Date().getTime();
            // No refocus within 1000 ms of the last touch or movement.
            if (activity.motionDetected && now - activity.lastTouchTime > 1000) {
                if (activity.cameraManager.camera != null) {
                    try {
                        // getParameters can throw once the camera is released, which the catch
                        // below absorbs.
                        String mode = activity.cameraManager.camera.getParameters().getFocusMode();
                        // Only "auto" and "macro" focus on request; motionDetected is cleared only then.
                        if (mode.equals("auto") || mode.equals("macro")) {
                            activity.cameraManager.camera.autoFocus((success, camera) -> {
                                // Success shows one marker drawable and failure another.
                                activity.focusViewer.setImageResource(success ? R.drawable.pcpe_draw_img_2 : R.drawable.pcpe_draw_img_5);
                                activity.focusHandler.postDelayed(activity.hideFocusRunnable, 1000);
                            });
                            // Cleared right after the request, not in the callback, so the next
                            // tick does not request again while this focus is still running.
                            activity.motionDetected = false;
                        }
                    } catch (Exception e) {
                        // The camera may be gone; the tick is skipped.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
