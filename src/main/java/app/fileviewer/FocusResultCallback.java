/*
 * Autofocus callback that shows one image in the activity's focus viewer on success and another on
 * failure. It then posts the activity's hide runnable on its handler to run one second later.
 */
package app.fileviewer;

import android.hardware.Camera;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_ZOOM_VIDEO;
import com.velsavel.ultra.zoom.camera.mega.zoom.camera.R;

public final class FocusResultCallback implements Camera.AutoFocusCallback {
    public final PCPE_ACT_ZOOM_VIDEO activity;

    public FocusResultCallback(PCPE_ACT_ZOOM_VIDEO activity){
        this.activity = activity;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        if (success)
            activity.focusViewer.setImageResource(R.drawable.pcpe_draw_img_2);
        else
            activity.focusViewer.setImageResource(R.drawable.pcpe_draw_img_5);
        activity.handler.postDelayed(activity.hideFocusRunnable, 1000);
    }
}
