/*
 * Click handler that requests the camera permission through Dexter and sends the report to
 * PermissionListener, which shows the activity's denial dialog when the permission is refused.
 */
package app.fileviewer;

import android.view.View;

import com.karumi.dexter.Dexter;
import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_PERMISSION;

public final class CameraPermissionClick implements View.OnClickListener {
    public final PCPE_ACT_PERMISSION activity;

    public CameraPermissionClick(PCPE_ACT_PERMISSION activity){this.activity = activity;}

    @Override
    public final void onClick(View view) {
        Dexter.withContext(activity).withPermissions("android.permission.CAMERA")
                .withListener(new PermissionListener(activity)).check();
    }

}
