/*
 * Dexter listener that shows the activity's denial dialog when any requested permission is
 * refused. When a rationale is due, it always continues the request without explaining first.
 */
package app.fileviewer;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_PERMISSION;

import java.util.List;

public final class PermissionListener implements MultiplePermissionsListener {
    public final PCPE_ACT_PERMISSION activity;

    public PermissionListener(PCPE_ACT_PERMISSION activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        if (!report.areAllPermissionsGranted()) {
            activity.showPermissionDeniedDialog();
        }
        // A permanently denied permission also fails the all-granted check above, so one report
        // can show the dialog twice.
        if (report.isAnyPermissionPermanentlyDenied()) {
            activity.showPermissionDeniedDialog();
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
