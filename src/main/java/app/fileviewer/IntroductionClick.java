/*
 * Click handler that opens the introduction activity and finishes the permission activity, so
 * pressing back does not return to it.
 */
package app.fileviewer;

import android.content.Intent;
import android.view.View;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_INTRODUCTION;
import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_PERMISSION;

public final class IntroductionClick implements View.OnClickListener {
    public final PCPE_ACT_PERMISSION activity;

    public IntroductionClick(PCPE_ACT_PERMISSION activity){this.activity = activity;}

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, PCPE_ACT_INTRODUCTION.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
