/*
 * Timer task that counts recording time on the activity and shows it as hours, minutes and
 * seconds. The counter is bumped on the timer thread. The formatting, the text update and the icon
 * blink then run on the UI thread.
 */
package app.fileviewer;

import android.view.View;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_ZOOM_VIDEO;

import java.util.Locale;
import java.util.TimerTask;

/**
 * Each run adds one second to elapsedTime, so the task must run once per second for the
 * display to match elapsed time.
 */
public final class RecordingTimerTask extends TimerTask {

    public final PCPE_ACT_ZOOM_VIDEO activity;

    public RecordingTimerTask(PCPE_ACT_ZOOM_VIDEO activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Incremented before the UI post, so the display shows whatever value the counter holds
        // when the post runs.
        ++activity.elapsedTime;
        activity.runOnUiThread(new Runnable() {

            @Override
            public final void run() {
                // Example: elapsedTime 3725 gives hour 1, minute (3725-3600)/60 = 2 and second
                // 3725-3600-120 = 5, which is '01:02:05' before the spacing step.
                long hour = activity.elapsedTime / 3600;
                long minute = (activity.elapsedTime - hour * 3600) / 60;
                long second = activity.elapsedTime - hour * 3600 - minute * 60;
                String minStr, secStr;

                if (minute < 10)
                    minStr = String.format(Locale.US, "0%d", minute);
                else
                    minStr = String.valueOf(minute);
                if (second < 10)
                    secStr = String.format(Locale.US, "0%d", second);
                else
                    secStr = String.valueOf(second);

                if (hour == 0) {
                    String str = "00" + ":" + minStr + ":" + secStr;
                    // Each '1' gets a leading space, so '00:01:15' is shown as '00:0 1: 15'.
                    activity.timerText.setText(str.replace("1", " 1"));
                }
                else{
                    // Hours get a single leading '0', so hour 2 shows as '02'.
                    String str = "0" + hour + ":" + minStr + ":" + secStr;
                    activity.timerText.setText(str.replace("1", " 1"));
                }

                // The recording icon blinks, shown on one tick and hidden on the next.
                if (activity.timerIcon.getVisibility() != View.VISIBLE)
                    activity.timerIcon.setVisibility(View.VISIBLE);
                else
                    activity.timerIcon.setVisibility(View.GONE);
            }
        });
    }
}
