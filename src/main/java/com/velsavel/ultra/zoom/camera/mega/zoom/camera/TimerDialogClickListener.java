/*
 * Opens the self-timer picker each time the camera's timer button is clicked. Every click builds a
 * new transparent, untitled Dialog from the pcpe_file_act_timer layout, sizes its container and
 * five option rows, and gives each row a listener that holds this object and the dialog. The row
 * listeners reach the activity through the camera field, close the dialog and store a delay of 0,
 * 3, 5, 10 or 15 seconds for the next photo or video start.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.fileviewer.LayoutUtil;

final class TimerDialogClickListener implements View.OnClickListener {
    /**
     * The option listeners read this as owner.camera for CounterPrefs and their toasts.
     */
    final PCPE_ACT_ZOOM_CAMERA camera;

        TimerDialogClickListener(PCPE_ACT_ZOOM_CAMERA activity) {
            this.camera = activity;
        }

        @Override
        public void onClick(View view) {
            PCPE_ACT_ZOOM_CAMERA activity = this.camera;
            final Dialog timerDialog = new Dialog(activity);
            // A transparent window background means only the layout's own shapes show.
            timerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            timerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            timerDialog.setContentView(R.layout.pcpe_file_act_timer);
            TextView option0s = timerDialog.findViewById(R.id.pcpe_id_f_0sec);
            TextView option3s = timerDialog.findViewById(R.id.pcpe_id_f_3sec);
            TextView option5s = timerDialog.findViewById(R.id.pcpe_id_f_5sec);
            TextView option10s = timerDialog.findViewById(R.id.pcpe_id_f_10sec);
            TextView option15s = timerDialog.findViewById(R.id.pcpe_id_f_15sec);
            LinearLayout lin = timerDialog.findViewById(R.id.pcpe_id_f_1);
            LayoutUtil.setViewSize(activity, lin, 888, 1101);
            LayoutUtil.setViewSize(activity, option0s, 526, 142);
            LayoutUtil.setViewSize(activity, option3s, 526, 142);
            LayoutUtil.setViewSize(activity, option10s, 526, 142);
            LayoutUtil.setViewSize(activity, option5s, 526, 142);
            LayoutUtil.setViewSize(activity, option15s, 526, 142);
            // Each listener gets the same dialog so it can dismiss it after saving its delay.
            option0s.setOnClickListener(new ZeroSecondOptionListener(this, timerDialog));
            option3s.setOnClickListener(new ThreeSecondOptionListener(this, timerDialog));
            option5s.setOnClickListener(new FiveSecondOptionListener(this, timerDialog));
            option10s.setOnClickListener(new TenSecondOptionListener(this, timerDialog));
            option15s.setOnClickListener(new FifteenSecondOptionListener(this, timerDialog));
            timerDialog.show();
        }

}
