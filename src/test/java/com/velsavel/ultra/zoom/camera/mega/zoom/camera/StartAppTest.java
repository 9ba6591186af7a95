/*
 * Starts the app's launcher activity the way the home screen would, by resolving the MAIN/LAUNCHER
 * intent against the manifest, then checks which screen it forwards to with and without the camera
 * permission. The shared launch helper drives the main looper until the launcher starts another
 * activity and prints the route. It returns that intent and hands the launcher instance back
 * through a one-element array, so a test can inspect both.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command: the launcher named by the manifest is started as the
 * system starts it and the screen it routes to is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    /**
     * Returns the first intent the launcher starts and stores the launcher itself in started[0],
     * an out-parameter. It polls up to 100 times, idling the main looper and sleeping 20 ms
     * between tries, so routing that arrives late has about two seconds before the assertion
     * fails.
     */
    static Intent launch(Activity[] started) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolving through the package manager finds whichever activity the manifest marks as
        // launcher, so this test follows a manifest change on its own.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher in the manifest", launcher);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start and resume, and passing main gives the activity the same
        // intent a system launch would.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, main).setup();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(controller.get()).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        assertNotNull("the launcher routed nowhere", next);
        // getShortClassName gives a leading dot for classes in the app's package, which
        // substring(1) drops, so ".PCPE_ACT_FIRST" prints as PCPE_ACT_FIRST.
        System.out.println("Started " + type.getSimpleName() + ", landed on " + next.getComponent().getShortClassName().substring(1));
        assertTrue("the launcher stays open", controller.get().isFinishing());
        started[0] = controller.get();
        return next;
    }

    @Test
    public void withNoPermissionTheLauncherOpensThePermissionScreen() throws Exception {
        Intent next = launch(new Activity[1]);
        assertEquals(PCPE_ACT_PERMISSION.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("isClose"));
    }

    @Test
    public void withTheCameraGrantedTheLauncherOpensHome() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // A splash is built and destroyed first so this start is not the process's first; the
        // assertSame below checks that consent is bound to the new splash, not the destroyed one.
        Robolectric.buildActivity(PCPE_ACT_SPLASH.class).setup().destroy(); // an earlier start in this process
        Activity[] splash = new Activity[1];
        Intent next = launch(splash);
        assertEquals(PCPE_ACT_FIRST.class.getName(), next.getComponent().getClassName());
        assertSame("consent is asked from this start's splash", splash[0], ((PCPE_ACT_SPLASH) splash[0]).adManager.activity);
        // Launch is expected to have written the defaults "Layout" = "Advance" and "postionX" =
        // "1".
        assertEquals("Advance", splash[0].getSharedPreferences("Layout", Context.MODE_PRIVATE).getString("Layout", ""));
        assertEquals("1", splash[0].getSharedPreferences("postionX", Context.MODE_PRIVATE).getString("postionX", ""));
    }
}
