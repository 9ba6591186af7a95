/*
 * Handles the 3-second row of the self-timer dialog built by TimerDialogClickListener: it closes
 * that dialog, stores 3000 ms through CounterPrefs for the camera screen, and shows a usage hint.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.fileviewer.CounterPrefs;

public final class ThreeSecondOptionListener implements View.OnClickListener {
    private final Dialog dialog;
    final TimerDialogClickListener owner;

        ThreeSecondOptionListener(TimerDialogClickListener owner, Dialog dialog) {
            this.owner = owner;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            dialog.dismiss();
            // The camera screen waits this many ms before a photo or video start, and its
            // countdown begins at 3000 / 1000 = 3.
            CounterPrefs.saveCounter(owner.camera, 3000);
            Toast.makeText(owner.camera, "After choosing the time, click the camera or video button. This will show you how it is used.", Toast.LENGTH_LONG).show();
        }

};
