/*
 * Handles the 10-second row of the self-timer dialog built by TimerDialogClickListener: it closes
 * that dialog, stores 10000 ms through CounterPrefs for the camera screen, and shows a usage hint.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.fileviewer.CounterPrefs;

final class TenSecondOptionListener implements View.OnClickListener {
    private final Dialog dialog;
    final TimerDialogClickListener owner;

        TenSecondOptionListener(TimerDialogClickListener owner, Dialog dialog) {
            this.owner = owner;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            dialog.dismiss();
            // The camera screen waits this many ms before a photo or video start, and its
            // countdown begins at 10000 / 1000 = 10.
            CounterPrefs.saveCounter(owner.camera, 10000);
            Toast.makeText(owner.camera, "After choosing the time, click the camera or video button. This will show you how it is used.", Toast.LENGTH_LONG).show();
        }

};
