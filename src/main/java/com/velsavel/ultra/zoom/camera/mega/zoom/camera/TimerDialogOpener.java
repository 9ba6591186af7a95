/*
 * Opens the self-timer chooser: a custom dialog with five options (off, 3, 5, 10 and 15 seconds).
 * Each option is wired to a listener that closes the dialog and stores its delay through
 * CounterPrefs. The activity's capture and record actions later read that delay.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.fileviewer.LayoutUtil;

public final class TimerDialogOpener implements View.OnClickListener {

    public final PCPE_ACT_ZOOM_VIDEO activity;

    public TimerDialogOpener(PCPE_ACT_ZOOM_VIDEO activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final Dialog timerDialog = new Dialog(activity);
        // The window background is made transparent so only the layout draws. The title feature is
        // requested before setContentView, as Android requires.
        timerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        timerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        timerDialog.setContentView(R.layout.pcpe_file_act_timer);

        TextView timer0sec = timerDialog.findViewById(R.id.pcpe_id_f_0sec);
        TextView timer3sec = timerDialog.findViewById(R.id.pcpe_id_f_3sec);
        TextView timer5sec = timerDialog.findViewById(R.id.pcpe_id_f_5sec);
        TextView timer10sec = timerDialog.findViewById(R.id.pcpe_id_f_10sec);
        TextView timer15sec = timerDialog.findViewById(R.id.pcpe_id_f_15sec);
        LinearLayout mainLayout = timerDialog.findViewById(R.id.pcpe_id_f_1);

        // The panel and the five option rows are sized through LayoutUtil.setViewSize against the
        // activity, and all five rows get the same 526 by 142 pair.
        LayoutUtil.setViewSize(activity, mainLayout, 888, 1101);
        LayoutUtil.setViewSize(activity, timer0sec, 526, 142);
        LayoutUtil.setViewSize(activity, timer3sec, 526, 142);
        LayoutUtil.setViewSize(activity, timer10sec, 526, 142);
        LayoutUtil.setViewSize(activity, timer5sec, 526, 142);
        LayoutUtil.setViewSize(activity, timer15sec, 526, 142);

        // Assign listeners
        timer0sec.setOnClickListener(new TimerOffListener(this, timerDialog));
        timer3sec.setOnClickListener(new Timer3SecListener(this, timerDialog));
        timer5sec.setOnClickListener(new Timer5SecListener(this, timerDialog));
        timer10sec.setOnClickListener(new Timer10SecListener(this, timerDialog));
        timer15sec.setOnClickListener(new Timer15SecListener(this, timerDialog));

        // Show dialog
        timerDialog.show();
    }
}
