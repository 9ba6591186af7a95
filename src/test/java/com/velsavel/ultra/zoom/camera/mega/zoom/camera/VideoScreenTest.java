/*
 * Drives the zoom-video activity through Robolectric, reusing the camera, sensor and GL ES 2 setup
 * of CameraScreenTest through a held instance and its Lens shadow. Each test opens the screen with
 * open(), then clicks views or feeds sensor events. It checks camera parameters, filter state,
 * saved media, toasts and started intents. close() destroys any screen a test left alive, so
 * cameras and sensor listeners are released before the next test.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import static com.velsavel.ultra.zoom.camera.mega.zoom.camera.CameraScreenTest.hold;
import static com.velsavel.ultra.zoom.camera.mega.zoom.camera.CameraScreenTest.idle;
import static com.velsavel.ultra.zoom.camera.mega.zoom.camera.CameraScreenTest.waitForFirstTick;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.fileviewer.CounterPrefs;
import app.fileviewer.EncoderStartTask;
import app.fileviewer.SelectedPaths;
import app.fileviewer.StopRecordingTask;
import filters.FilterGroup;
import preview.CameraGLView;

/** The video screen, with the devices CameraScreenTest sets up (two cameras, sensors, GL ES 2). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraScreenTest.Lens.class)
public class VideoScreenTest {
    final CameraScreenTest devices = new CameraScreenTest();
    ActivityController<PCPE_ACT_ZOOM_VIDEO> controller;
    PCPE_ACT_ZOOM_VIDEO act;

    @Before
    public void devices() {
        devices.devices();
    }

    @After
    public void close() {
        // Skipped when the test already destroyed the screen itself, as the first test does, so
        // the controller is never asked to destroy it twice.
        if (act != null && !act.isDestroyed()) controller.pause().stop().destroy();
    }

    /**
     * Builds the screen with the given intent through resume, then idle(0) runs work posted during
     * creation. It keeps controller and act so camera() and close() can use them.
     */
    PCPE_ACT_ZOOM_VIDEO open(Intent intent) {
        controller = Robolectric.buildActivity(PCPE_ACT_ZOOM_VIDEO.class, intent).setup();
        idle(0);
        return act = controller.get();
    }

    PCPE_ACT_ZOOM_VIDEO open() {
        return open(new Intent(devices.app, PCPE_ACT_ZOOM_VIDEO.class));
    }

    /**
     * Read through the controller each time, because switching cameras replaces the Camera object.
     */
    Camera camera() {
        return act.cameraController.camera;
    }

    @Test
    public void homeVideoButtonOpensThePreviewAndSettingsComeBack() {
        PCPE_ACT_FIRST home = Robolectric.buildActivity(PCPE_ACT_FIRST.class).setup().get();
        // The home screen's video button must finish home and start the video screen; that started
        // intent is then opened, as the system would.
        home.findViewById(R.id.pcpe_id_f_relVideo).performClick();
        assertTrue(home.isFinishing());
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PCPE_ACT_ZOOM_VIDEO.class.getName(), started.getComponent().getClassName());
        open(started);
        OnboardingTest.labelled(act, CameraScreenTest.CONTROLS, CameraScreenTest.WORDS);
        assertSame(act.cameraPreview, act.previewContainerMain.getChildAt(0));
        assertSame(act.cameraPreview, act.cameraController.previewView);
        assertNotNull(camera());
        // The filter group's order is asserted as an exact list: transform, amplifier, effect,
        // then the recorder last. Adding or reordering a filter breaks this check.
        assertEquals(Arrays.asList(act.transformFilter, act.amplifierFilter, act.effectFilter, act.videoRecorder),
                ((FilterGroup) act.cameraPreview.getFilter()).getFilters());
        assertTrue(devices.sensors.hasListener(act, devices.accelerometer));
        assertFalse(act.loadingDialog.isShowing());
        // Zoom is raised, autofocus and compass toggled, everything reset and the camera switched,
        // so the reopened screen shows which of these survive.
        hold(act.findViewById(R.id.pcpe_id_f_imgZoom1Add), 300);
        float zoom = act.zoomLevel;
        act.autoFocusButton.performClick();
        act.compassToggle.performClick();
        act.findViewById(R.id.pcpe_id_f_resetAll1).performClick();
        act.cameraSwitchButton.performClick();
        Camera cam = camera();
        CameraGLView view = act.cameraPreview;
        // A full teardown must release the camera, detach the GL view from its parent and
        // unregister every sensor listener of the activity.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(cam).isReleased());
        assertNull(view.getParent());
        assertFalse(devices.sensors.hasListener(act));
        // A fresh instance gets back the earlier zoom and camera 1, while autofocus is off, the
        // compass hidden and effect 1 is selected.
        open();
        assertEquals(zoom, act.zoomLevel, 0f);
        assertFalse(act.autoFocusButton.isSelected());
        assertEquals(View.GONE, act.compassView.getVisibility());
        assertEquals(1, act.currentEffect);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void zoomAmplifierWhiteBalanceAndTorch() {
        // The flash feature is declared only here; without it the flash button just toasts, as the
        // next test shows.
        shadowOf(devices.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        open();
        // Holding zoom-plus for a second is expected to reach camera zoom step 2. The preview
        // matrix's first entry is zoomLevel divided by 4, so a zoomLevel of 2 would give 0.5.
        hold(act.findViewById(R.id.pcpe_id_f_imgZoom1Add), 1000);
        assertEquals(2, camera().getParameters().getZoom());
        assertEquals(act.zoomLevel / 4f, act.transformFilter.matrix[0], 1e-4f);
        // Holding amplifier-minus for a second is expected to reach level -2, with the label
        // reading "  0.000 % AMP".
        hold(act.findViewById(R.id.pcpe_id_f_imgAmplifire2Minus), 1000);
        assertEquals(-2f, act.amplifierFilter.level, 0f);
        assertEquals("  0.000 % AMP", act.amplifierLabel.getText().toString());
        // The sunshine label sets "daylight" white balance, and the flash button sets "torch" mode
        // and stays selected.
        act.sunshineLabel.performClick();
        assertEquals("daylight", camera().getParameters().getWhiteBalance());
        act.flashButton.performClick();
        assertEquals("torch", camera().getParameters().getFlashMode());
        assertTrue(act.flashButton.isSelected());
    }

    @Test
    public void withoutAFlashOrACaptureTheButtonsOnlyToast() {
        open();
        // No flash feature is declared and nothing has been captured, so both buttons only toast
        // and no activity is started.
        act.flashButton.performClick();
        assertTrue(ShadowToast.showedToast("I'm sorry, but your device can't use flashlights!"));
        assertFalse(act.flashButton.isSelected());
        act.findViewById(R.id.pcpe_id_f_imgCreation).performClick();
        assertTrue(ShadowToast.showedToast("First, take a picture or record a video. Then, save it."));
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void timedRecordingRunsItsClockThenStopsIntoTheThumbnail() throws Exception {
        open();
        act.timerButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picking 3 seconds closes the dialog and stores 3000 ms through CounterPrefs, which the
        // video button reads.
        dialog.findViewById(R.id.pcpe_id_f_3sec).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3000, CounterPrefs.loadCounter(act));
        // With the 3 s counter, the countdown shows "3s" at 1000 ms and recording is still off at
        // 2900 ms. It turns on by 3000 ms, so the start is delayed by the full count.
        act.videoButton.performClick();
        idle(1000);
        assertEquals("3s", act.timerViewer.getText().toString());
        idle(1900);
        assertFalse(act.recording);
        idle(100);
        assertTrue(act.recording);
        File video = act.videoFile;
        // The file name is eight digits, an underscore, six digits and ".mp4".
        assertTrue(video.getName(), video.getName().matches("\\d{8}_\\d{6}\\.mp4"));
        // The recorder's private runOnDraw queue is read by reflection. Its last entry must be an
        // EncoderStartTask for this file, so encoding starts from the draw queue.
        List<Runnable> queued = ReflectionHelpers.getField(act.videoRecorder, "runOnDraw");
        assertEquals(video.getAbsolutePath(), ((EncoderStartTask) queued.get(queued.size() - 1)).outputPath);
        waitForFirstTick(act.timerText);
        assertEquals("00:00:0 1", act.timerText.getText().toString());
        // The second press stops at once: recording goes off, a StopRecordingTask is queued last,
        // the clock resets to "00:00:00" and the file is passed to the media scanner.
        act.videoButton.performClick();
        assertFalse(act.recording);
        assertTrue(queued.get(queued.size() - 1) instanceof StopRecordingTask);
        assertEquals("00:00:00", act.timerText.getText().toString());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.getAbsolutePath()));
        // The thumbnail opens the share screen with the video's path and type "Videos".
        act.lastThumbnail.performClick();
        Intent share = shadowOf(act).getNextStartedActivity();
        assertEquals(PCPE_ACT_SHARE.class.getName(), share.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), share.getStringExtra("path"));
        assertEquals("Videos", share.getStringExtra("type"));
        // A new countdown started after the first run must still show "3s" at 1500 ms, so no
        // leftover callback of the first run clears it.
        act.videoButton.performClick();
        idle(1500);
        assertEquals("a second countdown is not blanked by the first", "3s", act.timerViewer.getText().toString());
    }

    @Test
    public void pausingWhileRecordingStopsListsAndRegistersTheVideo() {
        open();
        act.videoButton.performClick();
        idle(0);
        File video = act.videoFile;
        // Pausing while recording must stop it, clear the timer task, enable the thumbnail, put
        // the file first in SelectedPaths and scan it.
        controller.pause();
        assertFalse(act.recording);
        assertNull(act.recordingTimerTask);
        assertTrue(act.lastThumbnail.isEnabled());
        assertEquals(video.getAbsolutePath(), SelectedPaths.getInstance().paths.get(0));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.getAbsolutePath()));
    }

    @Test
    public void photoIsRegisteredOnceAndOpensAsAnImage() {
        List<Runnable> tasks = new ArrayList<>();
        // The AsyncTask executor is replaced by a list, so the save task is captured here instead
        // of running.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        open();
        act.captureButton.performClick();
        idle(0);
        // A successful autofocus callback triggers the capture that queues the save task.
        shadowOf(camera()).invokeAutoFocusCallback(true, camera());
        // The queued runnable's enclosing instance, read by reflection from "this$0", is the
        // SaveTask.
        CameraGLView.SaveTask save = ReflectionHelpers.getField(tasks.get(0), "this$0");
        // saveImage is called directly on a 4×4 bitmap, doing the background half on the test
        // thread. onPostExecute, called by reflection because AsyncTask declares it protected,
        // does the UI half.
        Uri row = save.saveImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        Cursor saved = act.getContentResolver().query(row, new String[]{"_data"}, null, null, null);
        saved.moveToFirst();
        String path = saved.getString(0);
        ReflectionHelpers.callInstanceMethod(save, "onPostExecute", ReflectionHelpers.ClassParameter.from(Uri.class, row));
        assertEquals(path, SelectedPaths.getInstance().paths.get(0));
        Cursor rows = act.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "_data=?", new String[]{path}, null);
        // Exactly one MediaStore row must exist for the path, so the photo is registered once even
        // though the scanner also got it.
        assertEquals(1, rows.getCount());
        assertTrue("a refused insert falls back to the scan", ShadowMediaScannerConnection.getSavedPaths().contains(path));
        // The thumbnail opens the share screen with the photo's path and type "Images".
        act.lastThumbnail.performClick();
        Intent share = shadowOf(act).getNextStartedActivity();
        assertEquals(path, share.getStringExtra("path"));
        assertEquals("Images", share.getStringExtra("type"));
    }

    @Test
    public void movementRefocusesThroughTheTimerAndATapSetsAnArea() throws Exception {
        open();
        // Two accelerometer readings differing by 1 on the y axis are expected to mark motion.
        devices.sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(devices.accelerometer, new float[]{0, 0, 9.8f}).build(), devices.accelerometer);
        devices.sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(devices.accelerometer, new float[]{0, 1, 9.8f}).build(), devices.accelerometer);
        assertTrue(act.motionDetected);
        // Waits up to 60 × 50 ms, idling each round, for the refocus timer to request autofocus.
        // After that the motion flag must be cleared.
        for (int i = 0; i < 60 && !shadowOf(camera()).hasRequestedAutoFocus(); i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertFalse(act.motionDetected);
        // A failed focus result shows pcpe_draw_img_5 in the focus viewer.
        shadowOf(camera()).invokeAutoFocusCallback(false, camera());
        assertEquals(R.drawable.pcpe_draw_img_5, shadowOf(act.focusViewer.getDrawable()).getCreatedFromResId());
        // After the autofocus button is clicked, a touch down at (10, 10) sets one focus area and
        // shows the focus viewer.
        act.autoFocusButton.performClick();
        long t = SystemClock.uptimeMillis();
        act.cameraPreview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(1, camera().getParameters().getFocusAreas().size());
        assertEquals(View.VISIBLE, act.focusViewer.getVisibility());
    }

    @Test
    public void levelCompassSwitchAndReset() {
        open();
        act.levelButton.performClick();
        assertEquals(View.VISIBLE, act.altitudeIndicator.getVisibility());
        // This rotation-vector reading is expected to show a pitch of 30° within 0.1 on the level
        // indicator.
        devices.sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(devices.rotation, new float[]{0.85287f, 0.15038f, -0.08682f, 0.49240f}).build(), devices.rotation);
        assertEquals(30f, act.altitudeIndicator.pitch, 0.1f);
        act.compassToggle.performClick();
        assertEquals(View.GONE, act.compassView.getVisibility());
        Camera first = camera();
        // Switching releases the first camera and opens camera id 1.
        act.cameraSwitchButton.performClick();
        assertTrue(shadowOf(first).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        hold(act.findViewById(R.id.pcpe_id_f_imgAmplifire1Plus), 300);
        // Reset asks for confirmation; only the positive button resets amplification to 0 and zoom
        // to 1 and toasts.
        act.findViewById(R.id.pcpe_id_f_imgReset).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(0f, act.amplification, 0f);
        assertEquals(1f, act.zoomLevel, 0f);
        assertTrue(ShadowToast.showedToast("All function Reset!"));
    }

    @Test
    public void backGoesHomeThroughTheAdHelper() {
        open();
        // Back does not go home at once: the test idles a second before expecting PCPE_ACT_FIRST
        // to have been started and this screen to be finishing.
        act.getOnBackPressedDispatcher().onBackPressed();
        idle(1000);
        assertEquals(PCPE_ACT_FIRST.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}
