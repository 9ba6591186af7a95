/*
 * Click handler that behaves like the other camera request handler: it asks Dexter for CAMERA and
 * passes the report to PermissionListener, so a refusal shows the activity's denial dialog.
 */
package app.fileviewer;

import android.view.View;

import com.karumi.dexter.Dexter;
import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_PERMISSION;

public final class CameraPermissionClickAlt implements View.OnClickListener {
    public final PCPE_ACT_PERMISSION activity;

    public CameraPermissionClickAlt(PCPE_ACT_PERMISSION activity){this.activity = activity;}

    @Override
    public final void onClick(View view) {
        Dexter.withContext(activity).withPermissions("android.permission.CAMERA")
                .withListener(new PermissionListener(activity)).check();
    }
}
