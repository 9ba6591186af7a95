/*
 * Robolectric tests follow the onboarding chain from permissions to introduction to privacy to
 * home, checking what each screen shows and starts. The static helpers here are shared with the
 * other test classes. idle drains the main looper, and next takes the next started intent and
 * fails if there is none. title reads an AlertDialog heading, shows and labelled check that text
 * is really laid out, and art gives the resource a drawable came from. The permission tests grant
 * or refuse permissions through the shadow application and Dexter's helper activity, and they set
 * SDK_INT back afterwards so later tests see the restored level.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

/** Onboarding: permission screen, introduction, privacy, each started as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next intent from the shadow activity's queue, so consecutive calls step through
     * the activities in the order they were started.
     */
    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    /**
     * Reads appcompat's alertTitle view, so it only works on androidx AlertDialog layouts.
     */
    static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /**
     * Depth-first search for a TextView with exactly this text; a match counts only if it is shown
     * and has a laid-out width above zero, and a match that fails this still lets the search go on
     * through its siblings.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.isShown() && view.getWidth() > 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Each icon-only control is drawn with its word beside or under it, in the row or cell that holds it. */
    static void labelled(Activity screen, int[] controls, String... words) {
        // Idles first so layout has run and widths are set; each word is looked for only under the
        // control's direct parent, paired by index with controls.
        idle();
        for (int i = 0; i < controls.length; i++) {
            View control = screen.findViewById(controls[i]);
            assertTrue(words[i], control.isShown() && shows((View) control.getParent(), words[i]));
        }
    }

    static int art(ImageView view) {
        // Works only for a drawable the shadow recorded as created from a resource.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void permissionScreenShowsGrantsLeadsOnAndClosesOnDoubleBack() {
        // Starts the screen with the same isClose extra HomeTest uses.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PCPE_ACT_PERMISSION.class).putExtra("isClose", "1");
        ActivityController<PCPE_ACT_PERMISSION> controller = Robolectric.buildActivity(PCPE_ACT_PERMISSION.class, start).setup();
        PCPE_ACT_PERMISSION screen = controller.get();
        // Nothing is granted at start, so all three switches are off.
        assertFalse(screen.camera_switch.isChecked() || screen.storage_switch.isChecked() || screen.record_switch.isChecked());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The switches are updated on resume, so the pause and resume picks up the newly granted
        // permissions.
        controller.pause().resume();
        assertTrue(screen.camera_switch.isChecked() && screen.storage_switch.isChecked() && screen.record_switch.isChecked());
        assertEquals(R.drawable.pcpe_draw_file_6, shadowOf(screen.btn_save.getBackground()).getCreatedFromResId());

        // The first back only shows the exit hint and leaves the screen open.
        screen.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(shows(screen.getWindow().getDecorView(), "Press once again to exit"));
        assertFalse(screen.isFinishing());
        // Moving the clock 2100 ms past the first back closes the double-press window, so the next
        // back counts as a first one again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertFalse("a back 2 s later counts as a first one", screen.isFinishing());
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());

        // Save still starts the introduction after the screen is finishing.
        screen.btn_save.performClick();
        assertEquals(PCPE_ACT_INTRODUCTION.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void eachControlAsksThroughDexterAndARefusalShowsPermissionDeniedWithSettings() {
        PCPE_ACT_PERMISSION screen = Robolectric.buildActivity(PCPE_ACT_PERMISSION.class).setup().get();
        Object[][] asks = {{screen.cameraPermissionCard, Manifest.permission.CAMERA}, {screen.camera_switch, Manifest.permission.CAMERA},
                {screen.storagePermissionCard, Manifest.permission.READ_MEDIA_IMAGES},
                {screen.storage_switch, Manifest.permission.READ_MEDIA_IMAGES}, {screen.record_switch, Manifest.permission.RECORD_AUDIO}};
        AlertDialog dialog = null;
        for (Object[] ask : asks) {
            // Turned on for the click so the started intent must resolve to a declared activity.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            ((View) ask[0]).performClick();
            Intent started = next(screen);
            // the system's own permission prompt is not installed here
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
            // Resolving the intent confirms that DexterActivity is declared with its transparent
            // theme.
            ActivityInfo declared = screen.getPackageManager().resolveActivity(started, 0).activityInfo;
            assertEquals(com.karumi.dexter.R.style.Dexter_Internal_Theme_Transparent, declared.theme);
            DexterActivity asker = Robolectric.buildActivity(DexterActivity.class, started).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(asker).getLastRequestedPermission();
            assertTrue(Arrays.asList(request.requestedPermissions).contains(ask[1]));
            // Dexter's own request appears as a started REQUEST_PERMISSIONS intent.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(screen).getAction());
            // Every requested permission is answered as denied, so Dexter reports a refusal back
            // to the screen.
            int[] refused = new int[request.requestedPermissions.length];
            Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
            asker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
            idle();
            dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // the storage request hides Next only when all is granted; it shows no dialog
            assertEquals(!Manifest.permission.READ_MEDIA_IMAGES.equals(ask[1]), dialog.isShowing());
            assertEquals("Permission Denied:", title(dialog));
            // The dialog from the last row, the record switch, is left open so its settings button
            // can be pressed.
            if (ask[0] != screen.record_switch) dialog.dismiss();
        }
        // The positive button opens this app's details page in system settings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = next(screen);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());

        // Before Android 13 the storage card asks for the external storage pair its switch shows.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        // The finally block puts SDK_INT back even if the click throws, so the lowered level
        // cannot leak into other tests.
        try {
            screen.storagePermissionCard.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void introductionShowsFourPagesThenOpensPrivacy() {
        PCPE_ACT_INTRODUCTION intro = Robolectric.buildActivity(PCPE_ACT_INTRODUCTION.class).setup().get();
        int[] pages = {R.drawable.pcpe_intro_1, R.drawable.pcpe_intro_2, R.drawable.pcpe_intro_3, R.drawable.pcpe_intro_4};
        // Each of the first three pages is advanced with Next; the fourth page is checked but not
        // advanced here.
        for (int page : pages) {
            assertEquals(page, art(intro.introImage));
            if (page != R.drawable.pcpe_intro_4) intro.next.performClick();
        }
        // Next on the last page starts privacy with isClose "0" and finishes the introduction.
        intro.next.performClick();
        idle();
        Intent privacy = next(intro);
        assertEquals(PCPE_ACT_PRIVACY.class.getName(), privacy.getComponent().getClassName());
        assertEquals("0", privacy.getStringExtra("isClose"));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void privacyShowsThePolicyAcceptOpensHomeBackFinishes() {
        PCPE_ACT_PRIVACY privacy = Robolectric.buildActivity(PCPE_ACT_PRIVACY.class).setup().get();
        TextView policy = privacy.findViewById(R.id.Pcpe_ID_J_txt_policy);
        assertTrue(policy.getText().toString().startsWith("1. PRIVACY OVERVIEW"));
        // Accept starts home and finishes privacy.
        privacy.acceptButton.performClick();
        assertEquals(PCPE_ACT_FIRST.class.getName(), next(privacy).getComponent().getClassName());
        assertTrue(privacy.isFinishing());

        PCPE_ACT_PRIVACY again = Robolectric.buildActivity(PCPE_ACT_PRIVACY.class).setup().get();
        // A fresh privacy screen finishes on back without starting anything.
        again.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }
}
