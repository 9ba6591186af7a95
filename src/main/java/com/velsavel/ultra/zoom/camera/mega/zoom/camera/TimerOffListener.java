/*
 * Handles the timer-off choice: closes the dialog, passes 0 to CounterPrefs.saveCounter and shows
 * the hint. With a stored 0, the activity posts capture or recording with no delay and skips the
 * countdown text.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.fileviewer.CounterPrefs;

public final class TimerOffListener implements View.OnClickListener {

    public final TimerDialogOpener opener;
    public final Dialog dialog;

    public TimerOffListener(TimerDialogOpener opener, Dialog dialog) {
        this.opener = opener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        CounterPrefs.saveCounter(opener.activity, 0);
        Toast.makeText(
                opener.activity,
                "After choosing the time, click the camera or video button. This will show you how it is used.",
                Toast.LENGTH_LONG
        ).show();
    }
}
