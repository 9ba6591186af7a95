/*
 * Click handler that passes the tap straight to the activity's own storage permission request,
 * with no logic of its own.
 */
package app.fileviewer;

import android.view.View;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_PERMISSION;

public final class PermissionRequestClick implements View.OnClickListener {
    public final PCPE_ACT_PERMISSION activity;

    public PermissionRequestClick(PCPE_ACT_PERMISSION activity){this.activity = activity;}

    @Override
    public final void onClick(View view) { activity.requestStoragePermissions(); }
}
