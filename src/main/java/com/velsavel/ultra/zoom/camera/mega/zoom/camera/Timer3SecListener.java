/*
 * When the 3-second option is picked, closes the dialog, hands 3000 to CounterPrefs.saveCounter
 * and shows the usage hint. The capture and video buttons take their millisecond delay from
 * CounterPrefs.loadCounter.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.fileviewer.CounterPrefs;

public final class Timer3SecListener implements View.OnClickListener {

    public final TimerDialogOpener opener;
    public final Dialog timerDialog;

    public Timer3SecListener(TimerDialogOpener opener, Dialog timerDialog) {
        this.opener = opener;
        this.timerDialog = timerDialog;
    }

    @Override
    public final void onClick(View v) {
        timerDialog.dismiss();
        CounterPrefs.saveCounter(opener.activity, 3000);
        Toast.makeText(opener.activity,
                "After choosing the time, click the camera or video button. This will show you how it is used.",
                Toast.LENGTH_LONG).show();
    }
}
