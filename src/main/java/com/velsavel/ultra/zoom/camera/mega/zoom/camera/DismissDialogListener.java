package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog; used for the No button of the reset dialog.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };
