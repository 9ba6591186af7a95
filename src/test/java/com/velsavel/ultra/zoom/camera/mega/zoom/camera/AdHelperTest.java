/*
 * Shows the share screen with no active network, so no ad can load. It checks that pressing back
 * clears showAdOnBack and finishes the screen within the same call, with no looper idling.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AdHelper without a network: no ad can show, so back on the share screen runs the stored onAdClosed() at once. */
@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    @Test
    public void withoutANetworkBackRunsTheStoredCallbackInsideTheCall() {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline to whatever checks connectivity.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent intent = new Intent(app, PCPE_ACT_SHARE.class)
                .putExtra("path", new File(PCPE_GLOBAL.saveFolderPath, "a.mp4").getPath()).putExtra("type", "Videos");
        PCPE_ACT_SHARE share = Robolectric.buildActivity(PCPE_ACT_SHARE.class, intent).setup().get();
        // Setting up the share screen raises the flag the back press consumes.
        assertTrue(PCPE_GLOBAL.showAdOnBack);
        share.getOnBackPressedDispatcher().onBackPressed();
        // Checked straight after the press, with no idle, so the stored onAdClosed() must have run
        // synchronously.
        assertFalse(PCPE_GLOBAL.showAdOnBack);
        assertTrue(share.isFinishing());
    }
}
