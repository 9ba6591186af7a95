/*
 * Click handler that asks Dexter for the microphone permission when its view is tapped, handing
 * the hosting activity to the listener that receives the report for that single permission.
 */
package app.fileviewer;

import android.view.View;

import com.karumi.dexter.Dexter;
import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_PERMISSION;

/**
 * Requests microphone permission through Dexter. Results go to PermissionCheckListener, not the
 * camera listener.
 */
public final class AudioPermissionClick implements View.OnClickListener {

    public final PCPE_ACT_PERMISSION activity;

    public AudioPermissionClick(PCPE_ACT_PERMISSION activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // check() starts the request; nothing is decided here, as every outcome is handled by the
        // listener.
        Dexter.withContext(activity).withPermissions("android.permission.RECORD_AUDIO")
                .withListener(new PermissionCheckListener(activity)).check();
    }
}
