/*
 * Submit button of the rating dialog. It sets the SP_KEY_RATE_APP flag to false in its own
 * preferences file and passes -1 to RateState.saveTime. A rating of at least minStars then opens
 * the app's store page; a lower rating shows message instead. The dialog is dismissed in both
 * cases.
 */
package app.fileviewer;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_FIRST;

public final class RateAppListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final int minStars;
    public final String message;

    public RateAppListener(PCPE_ACT_FIRST activity, String message, Dialog dialog) {
        this.activity = activity;
        this.minStars = 4;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor edit = activity.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit();
        edit.putBoolean("SP_KEY_RATE_APP", false);
        edit.apply();
        RateState.saveTime(activity, -1L);
        int stars = this.minStars;
        // minStars is fixed at 4, so this clamp to 1 never fires; it only covers values outside 1
        // to 5.
        if (stars < 1 || stars > 5) {
            stars = 1;
        }
        // RateState.rating, as set by RatingButtonListener, is 1 to 5 after a star tap; with
        // minStars 4, ratings 4 and 5 open the store.
        if (RateState.rating >= stars) {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + activity.getPackageName()));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, " unable to find google play app", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, this.message, Toast.LENGTH_SHORT).show();
        }
        this.dialog.dismiss();
    }
}
