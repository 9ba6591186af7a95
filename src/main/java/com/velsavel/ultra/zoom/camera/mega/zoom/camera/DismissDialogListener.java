/*
 * Closes the dialog it is attached to; the camera screen's reset prompt uses it for its No button.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
