/*
 * Robolectric tests start the share screen with a path and a type and check how it shows, shares
 * and deletes a saved photo or video. fill reuses GalleryTest's device setup, so FileProvider URIs
 * resolve for files in the save folder, and it creates one image and one video there. open keeps
 * the ActivityController so a test can later pause, stop and destroy the screen. The delete tests
 * check the file, the recorded media deletes and the gallery's static page lists, first with a
 * gallery already open and then with none.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import app.fileviewer.FileListFragment;
import app.fileviewer.SelectedPaths;
import app.fileviewer.VideoListFragment;

/** The share screen for a saved photo or video: share, delete, back. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Recreated for each test by fill; image and video are empty files inside folder.
     */
    File folder, image, video;

    @Before
    public void fill() throws Exception {
        GalleryTest.asOnADevice();
        folder = new File(PCPE_GLOBAL.saveFolderPath);
        image = GalleryTest.touch(folder, "20240101_000000.jpg");
        video = GalleryTest.touch(folder, "20240101_000000.mp4");
    }

    /**
     * Set by each open call, so that a test can drive the lifecycle of the latest share screen.
     */
    ActivityController<PCPE_ACT_SHARE> controller;

    PCPE_ACT_SHARE open(File file, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PCPE_ACT_SHARE.class)
                .putExtra("path", file.getAbsolutePath()).putExtra("type", type);
        PCPE_ACT_SHARE share = (controller = Robolectric.buildActivity(PCPE_ACT_SHARE.class, intent).setup()).get();
        GalleryTest.idle();
        return share;
    }

    @Test
    public void anImageShowsThroughGlideAndSharesAsImageThroughTheFileProvider() {
        PCPE_ACT_SHARE share = open(image, "Images");
        OnboardingTest.labelled(share, new int[]{R.id.pcpe_id_f_imgShare2}, "Back");
        assertEquals(View.GONE, share.videoLayout.getVisibility());
        // A Glide view-target tag on the image view shows that a Glide load was started into it.
        assertNotNull(share.imageView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        assertEquals(View.VISIBLE, share.deleteText.getVisibility());
        share.findViewById(R.id.pcpe_id_f_txtSHARE1).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        // The stream is a content URI from the app's FileProvider, not a file path.
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.velsavel.ultra.zoom.camera.mega.zoom.camera.provider", uri.getAuthority());
    }

    @Test
    public void deleteIsNotOfferedForAFileOutsideTheSaveFolder() throws Exception {
        // A DCIM file is outside the save folder, so delete stays hidden.
        File other = GalleryTest.touch(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "x.jpg");
        assertEquals(View.GONE, open(other, "Images").deleteText.getVisibility());
    }

    @Test
    public void aVideoPlaysWithMinuteSecondProgressPausesAndSharesInAChooser() {
        PCPE_ACT_SHARE share = open(video, "Videos");
        assertEquals(View.GONE, share.imageLayout.getVisibility());
        ShadowVideoView player = shadowOf(share.videoView);
        assertEquals(video.getPath(), player.getVideoPath());
        // 3,700,000 ms is 3,700 s, which shows as "61:40": minutes go past 60 and are never folded
        // into hours.
        player.setDuration(3700000);
        share.videoView.seekTo(125000);
        // Advances the looper 10 ms so the progress runnable runs once; the 125,000 ms position
        // then shows as 2 min 5 s, or "02:05".
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("02:05", share.currentTimeText.getText().toString());
        assertEquals("61:40", share.totalTimeText.getText().toString());

        share.playPauseButton.performClick();
        assertFalse(share.videoView.isPlaying());
        share.playPauseButton.performClick();
        assertTrue(share.videoView.isPlaying());

        share.findViewById(R.id.pcpe_id_f_txtSHARE1).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("video/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // Leaving the screen ends the progress loop.
        controller.pause().stop().destroy();
        assertFalse(share.handler.hasCallbacks(share.updateRunnable));
    }

    @Test
    public void confirmedDeleteRemovesTheFileAndItsMediaRowsAndReloadsBothPages() throws Exception {
        // Opening the gallery first fills the static page lists, so the reload after the delete
        // can be observed.
        GalleryTest.open("Status_Type", "Recent Story", folder);
        assertEquals(1, VideoListFragment.filePaths.size());
        PCPE_ACT_SHARE share = open(image, "Images");
        share.deleteText.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GalleryTest.idle();
        assertFalse(image.exists());
        assertTrue(share.isFinishing());
        assertEquals("Remove content!", ShadowToast.getTextOfLatestToast());
        // The second recorded delete targets the images table and selects by the file's canonical
        // path.
        ShadowContentResolver.DeleteStatement row = shadowOf(share.getContentResolver()).getDeleteStatements().get(1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(image.getCanonicalPath(), row.getSelectionArgs()[0]);
        // After the reload the images list is empty, while the videos list still holds the mp4.
        assertTrue(VideoListFragment.filePaths.isEmpty());
        assertEquals(1, FileListFragment.filePaths.size());
    }

    @Test
    public void deleteReachedFromTheCameraThumbnailBeforeAnyGalleryEndsNormally() {
        // Clearing these statics reproduces a process in which no gallery has been opened, so the
        // delete path meets null modes and adapters.
        FileListFragment.mode = VideoListFragment.mode = null; // no gallery opened in this process
        FileListFragment.gridAdapter = VideoListFragment.gridAdapter = null;
        ActivityController<PCPE_ACT_ZOOM_CAMERA> camera = Robolectric.buildActivity(PCPE_ACT_ZOOM_CAMERA.class).setup();
        SelectedPaths.getInstance().paths.add(0, image.getAbsolutePath()); // as a saved photo leaves it
        camera.get().refreshLastThumbnail(false);
        camera.get().lastThumbnail.performClick();
        Intent opened = shadowOf(camera.get()).getNextStartedActivity();
        // The camera is paused and stopped, as it would be when the share screen opens over it.
        camera.pause().stop();
        PCPE_ACT_SHARE share = Robolectric.buildActivity(PCPE_ACT_SHARE.class, opened).setup().get();
        // The file still gets deleted, the screen finishes and the toast shows, even with no
        // gallery state.
        share.deleteText.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GalleryTest.idle();
        assertFalse(image.exists());
        assertTrue(share.isFinishing());
        assertEquals("Remove content!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backRunsAdHelperWhichFinishesTheScreen() {
        // Setting the flag first lets the test check that back clears it as well as finishing the
        // screen.
        PCPE_GLOBAL.showAdOnBack = true;
        PCPE_ACT_SHARE share = open(image, "Images");
        share.getOnBackPressedDispatcher().onBackPressed();
        GalleryTest.idle();
        assertFalse(PCPE_GLOBAL.showAdOnBack);
        assertTrue(share.isFinishing());
    }
}
