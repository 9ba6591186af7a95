/*
 * Receives the Dexter result of a multi-permission request made by the permission activity, and
 * asks that activity to show its denied dialog when anything was refused. When a rationale is due,
 * it continues the request without showing an explanation first.
 */
package app.fileviewer;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_PERMISSION;

import java.util.List;

public final class PermissionCheckListener implements MultiplePermissionsListener {
    public final PCPE_ACT_PERMISSION activity;

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        // A permanent denial also fails the all-granted check, so in that case
        // showPermissionDeniedDialog is called twice in a row.
        if (!report.areAllPermissionsGranted()) {
            this.activity.showPermissionDeniedDialog();
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            this.activity.showPermissionDeniedDialog();
        }
    }

    public PermissionCheckListener(PCPE_ACT_PERMISSION activity) {
        this.activity = activity;
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing the token lets the system permission prompt appear again.
        permissionToken.continuePermissionRequest();
    }
}
