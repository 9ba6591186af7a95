/*
 * Robolectric tests start the home screen with the isClose extra set to "1" and follow each
 * control: the menu rows launch other screens, and share, more apps, exit and rating each go
 * through a dialog. The helpers idle, next and title come from OnboardingTest, so this class
 * shares their looper handling and their started-intent queue. answer checks and presses a button
 * on the latest alert dialog, then drains the looper so the click's effects have run. rate opens
 * the rating dialog and taps one star, checking that submit is enabled only after that tap.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import static com.velsavel.ultra.zoom.camera.mega.zoom.camera.OnboardingTest.idle;
import static com.velsavel.ultra.zoom.camera.mega.zoom.camera.OnboardingTest.next;
import static com.velsavel.ultra.zoom.camera.mega.zoom.camera.OnboardingTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen (PCPE_ACT_FIRST), as the splash or privacy screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static PCPE_ACT_FIRST home() {
        // Starts the activity with the same isClose value the class comment says the splash or
        // privacy screen supplies.
        PCPE_ACT_FIRST home = Robolectric.buildActivity(PCPE_ACT_FIRST.class, new Intent().putExtra("isClose", "1")).setup().get();
        idle();
        return home;
    }

    /** Answers the latest alert dialog, after checking its title and that its buttons have text. */
    static void answer(String expectedTitle, int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(expectedTitle, title(dialog));
        Button button = dialog.getButton(which);
        assertFalse(button.getText().toString().isEmpty());
        // Besides non-empty text, the button's text colour must not be opaque white.
        assertTrue(button.getCurrentTextColor() != 0xFFFFFFFF);
        button.performClick();
        idle();
    }

    @Test
    public void menuOpensEachScreenAndTheFailedBannerClosesPleaseWait() {
        PCPE_ACT_FIRST home = home();
        OnboardingTest.labelled(home, new int[]{R.id.pcpe_id_f_moreapp}, "More");
        // Once setup and idle have run, the wait dialog is no longer showing.
        assertFalse(home.loadingDialog.isShowing());
        // The Creations row sends the same three extras that GalleryTest.open builds by hand.
        home.creationLayout.performClick();
        Intent creation = next(home);
        assertEquals(PCPE_ACT_CREATION.class.getName(), creation.getComponent().getClassName());
        assertEquals("Recent Story", creation.getStringExtra("Name"));
        assertEquals("Status_Type", creation.getStringExtra("type"));
        assertEquals(PCPE_GLOBAL.saveFolderPath, creation.getStringExtra("path"));
        home.privacyLayout.performClick();
        assertEquals(PCPE_ACT_PRIVACY.class.getName(), next(home).getComponent().getClassName());
        // Opening privacy or the video screen leaves home open; only the camera row finishes it.
        assertFalse(home.isFinishing());
        home.videoLayout.performClick();
        assertEquals(PCPE_ACT_ZOOM_VIDEO.class.getName(), next(home).getComponent().getClassName());
        home.cameraLayout.performClick();
        assertEquals(PCPE_ACT_ZOOM_CAMERA.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void shareAppSendsTheStoreLinkAndThanks() {
        PCPE_ACT_FIRST home = home();
        home.shareLayout.performClick();
        answer("Share App", DialogInterface.BUTTON_POSITIVE);
        Intent send = next(home);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text ends with the store page address built from the app's own package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://play.google.com/store/apps/details?id=" + home.getPackageName()));
        assertEquals("Thank You for Sharing", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsOpensTheMarketOrTheWebWhenNoStoreHandlesIt() {
        PCPE_ACT_FIRST home = home();
        home.moreAppsImage.performClick();
        answer("More App (AD)", DialogInterface.BUTTON_POSITIVE);
        // With no activity checking, the market intent counts as started.
        assertEquals("market://search?q=pub:Sample+Studio", next(home).getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Sample+Studio"));
        // Only the web intent gets a resolver, and checkActivities(true) makes a start without a
        // resolver fail, so the second try falls back to the web address.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        shadowOf(home.getApplication()).checkActivities(true);
        home.moreAppsImage.performClick();
        answer("More App (AD)", DialogInterface.BUTTON_POSITIVE);
        assertEquals(web.getDataString(), next(home).getDataString());
    }

    @Test
    public void backAsksBeforeExitNoStaysYesFinishes() {
        PCPE_ACT_FIRST home = home();
        home.getOnBackPressedDispatcher().onBackPressed();
        // The negative button keeps home open; the same dialog's positive button then finishes it.
        answer("Exit Application", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        home.getOnBackPressedDispatcher().onBackPressed();
        answer("Exit Application", DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    /**
     * star is 1-based, so star 5 picks rate_star_5; submit starts disabled and is enabled by any
     * star tap.
     */
    static Dialog rate(PCPE_ACT_FIRST home, int star) {
        home.rateLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.findViewById(R.id.rate_submit).isEnabled());
        dialog.findViewById(new int[]{R.id.rate_star_1, R.id.rate_star_2, R.id.rate_star_3, R.id.rate_star_4, R.id.rate_star_5}[star - 1]).performClick();
        assertTrue(dialog.findViewById(R.id.rate_submit).isEnabled());
        return dialog;
    }

    @Test
    public void fiveStarsFillAllStarsAndSubmitOpensTheStorePage() {
        PCPE_ACT_FIRST home = home();
        Dialog dialog = rate(home, 5);
        // Five stars fill the fifth star, and the low-rating section stays hidden.
        assertEquals(R.drawable.pcpe_draw_file_8, OnboardingTest.art((ImageButton) dialog.findViewById(R.id.rate_star_5)));
        assertFalse(dialog.findViewById(R.id.rate_low_layout).isShown());
        dialog.findViewById(R.id.rate_submit).performClick();
        assertEquals("market://details?id=" + home.getPackageName(), next(home).getDataString());
        assertFalse(dialog.isShowing());

        // The same home reopens the dialog; Later closes it and starts nothing.
        dialog = rate(home, 4);
        dialog.findViewById(R.id.rate_later).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void twoStarsShowTheLowRatingPartAndToastInsteadOfOpeningTheStore() {
        PCPE_ACT_FIRST home = home();
        Dialog dialog = rate(home, 2);
        // Two stars fill up to the second star and leave the third with the empty art
        // pcpe_draw_file_9.
        assertEquals(R.drawable.pcpe_draw_file_8, OnboardingTest.art((ImageButton) dialog.findViewById(R.id.rate_star_2)));
        assertEquals(R.drawable.pcpe_draw_file_9, OnboardingTest.art((ImageButton) dialog.findViewById(R.id.rate_star_3)));
        assertTrue(dialog.findViewById(R.id.rate_low_layout).isShown());
        dialog.findViewById(R.id.rate_submit).performClick();
        // A low rating submits with a toast instead of a store intent, and the dialog still
        // closes.
        assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }
}
