/*
 * Counts recording time: each run adds one to the activity's elapsedTime on the Timer's thread. It
 * then posts the formatted time and a flip of the blinking indicator to the UI thread. The count
 * only matches real seconds when the Timer schedules it at a one-second period.
 */
package util;

import android.view.View;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_ZOOM_CAMERA;

import java.util.Locale;
import java.util.TimerTask;

/**
 * PCPE_ACT_ZOOM_CAMERA's twin of app.fileviewer.RecordingTimerTask: each run adds one second to
 * elapsedTime and shows it as hh:mm:ss, so it must run once per second.
 */
public final class RecordingTimerTask extends TimerTask {
    public final PCPE_ACT_ZOOM_CAMERA activity;

    public RecordingTimerTask(PCPE_ACT_ZOOM_CAMERA activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Incremented before the post, so the UI shows the count after this tick.
        ++activity.elapsedTime;
        activity.runOnUiThread(() -> {
            // Example: 3725 s gives hour 1, minute (3725 − 3600) / 60 = 2 and second 5, so
            // "01:02:05".
            long hour = activity.elapsedTime / 3600;
            long minute = (activity.elapsedTime - hour * 3600) / 60;
            long second = activity.elapsedTime - hour * 3600 - minute * 60;
            // Hours only get a leading "0", so ten hours or more show three digits.
            String str = (hour == 0 ? "00" : "0" + hour) + String.format(Locale.US, ":%02d:%02d", minute, second);
            // Every "1" gets a space before it, so one second reads "00:00:0 1" and 3725 s reads
            // "0 1:02:05".
            activity.timerText.setText(str.replace("1", " 1"));
            // The recording icon blinks, shown on one tick and hidden on the next.
            activity.recordingIndicator.setVisibility(activity.recordingIndicator.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        });
    }
}
