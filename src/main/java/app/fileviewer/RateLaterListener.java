/*
 * Later button of the rating dialog. It makes the same RateState.saveTime(-1) call as the submit
 * button and closes the dialog, but it neither clears the rate flag nor opens the store.
 */
package app.fileviewer;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_FIRST;

public final class RateLaterListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public RateLaterListener(PCPE_ACT_FIRST activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RateState.saveTime(this.activity, -1L);
        this.dialog.dismiss();
    }
}
