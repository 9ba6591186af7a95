/*
 * Drives PCPE_ACT_ZOOM_CAMERA under Robolectric with a paused main looper. The shadow camera is
 * given zoom ratios, focus modes and a torch; the setup adds two cameras, two sensors and a GL
 * version. Each test opens the screen through an Intent and moves time with idle(). Tests press or
 * hold controls, or send sensor events, then read the camera parameters, the filters, the labels
 * and the files that were saved. Save tasks are held rather than run, because no GL frame is ever
 * drawn here.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.fileviewer.CounterPrefs;
import app.fileviewer.EncoderStartTask;
import app.fileviewer.SelectedPaths;
import app.fileviewer.StopRecordingTask;
import filters.FilterGroup;
import preview.CameraGLView;

/** The camera screen, started by an Intent as the home screen's Camera button does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraScreenTest.Lens.class)
public class CameraScreenTest {

    /** Robolectric's camera given zoom ratios 1x/2x/4x, auto and macro focus with one focus area, and a torch. */
    @Implements(Camera.class)
    public static class Lens extends ShadowCamera {
        @Implementation
        protected Camera.Parameters getParameters() {
            // Shadow parameters are patched only while "zoom-ratios" is missing, so the extra keys
            // and modes are added once, not stacked on every call.
            Camera.Parameters p = super.getParameters();
            if (p.get("zoom-ratios") == null) {
                // Three ratios mean zoom indexes 0 to 2, so max-zoom is 2 and index 2 is the 4x
                // ratio used by the zoom test.
                p.unflatten(p.flatten() + ";zoom-supported=true;zoom-ratios=100,200,400;max-zoom=2;zoom=0;focus-mode=auto");
                shadowOf(p).setSupportedFocusModes("auto", "macro");
                shadowOf(p).setMaxNumFocusAreas(1);
                shadowOf(p).setSupportedFlashModes("off", "torch");
            }
            return p;
        }
    }

    /** The camera layout's icon-only controls (the video screen shares it) and their words. */
    static final int[] CONTROLS = {R.id.pcpe_id_f_imgReset, R.id.pcpe_id_f_imgCameraSwitch, R.id.pcpe_id_f_imgFlashlight,
            R.id.pcpe_id_f_imgTimer, R.id.pcpe_id_f_imgLevel, R.id.pcpe_id_f_imgAutoFocus, R.id.pcpe_id_f_imgEffects, R.id.pcpe_id_f_imgCreation,
            R.id.pcpe_id_f_imgCamClick, R.id.pcpe_id_f_imgVideoClick, R.id.pcpe_id_f_resetAll1};
    /**
     * Matched by position to CONTROLS, so both arrays must keep the same order and length.
     */
    static final String[] WORDS = {"Reset", "Switch", "Flash", "Timer", "Level", "Focus", "Balance", "Last", "Photo", "Video", "Effect"};

    final Application app = RuntimeEnvironment.getApplication();
    ShadowSensorManager sensors;
    Sensor accelerometer, rotation;
    ActivityController<PCPE_ACT_ZOOM_CAMERA> controller;
    PCPE_ACT_ZOOM_CAMERA act;

    @Before
    public void devices() {
        // Camera 0 faces back and 1 faces front, so "switch" must open id 1.
        Camera.CameraInfo back = new Camera.CameraInfo(), front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        ConfigurationInfo gl = new ConfigurationInfo();
        // Reports a GL ES version, so the GL-based preview view can be created under Robolectric.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // SelectedPaths is a process-wide singleton, so paths from a prior test would otherwise be
        // read as index 0.
        SelectedPaths.getInstance().paths.clear();
        // A saved frame needs GL, which never draws here: save tasks are held, not run.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
    }

    PCPE_ACT_ZOOM_CAMERA open() {
        // setup() runs create, start, resume and the first layout.
        controller = Robolectric.buildActivity(PCPE_ACT_ZOOM_CAMERA.class, new Intent(app, PCPE_ACT_ZOOM_CAMERA.class)).setup();
        // Runs work the screen posted during setup, such as opening the camera, before any test
        // reads it.
        idle(0);
        return act = controller.get();
    }

    @After
    public void close() {
        // Skipped when a test already destroyed the screen. Otherwise the camera, timers and
        // sensor listeners would outlive the test.
        if (act != null && !act.isDestroyed()) controller.pause().stop().destroy();
    }

    static void idle(long ms) {
        // With the paused looper, this moves the clock and runs every message due within ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The recording timer counts on its own thread before it posts the text, so this waits for the text. */
    static void waitForFirstTick(TextView timerText) throws InterruptedException {
        // Polls for up to 50 × 50 ms = 2.5 s of real time, because the tick comes from a real
        // Timer thread, not the looper.
        for (int i = 0; i < 50 && timerText.getText().toString().equals("00:00:00"); i++) {
            Thread.sleep(50);
            idle(0);
        }
    }

    /** Keeps the view pressed for ms, as a finger does, then lifts. */
    static void hold(View v, long ms) {
        long t = SystemClock.uptimeMillis();
        // The press stays down while the looper runs for ms, so any repeat the screen posts while
        // pressed runs that many times.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(ms);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 1, 1, 0));
        // The extra 200 ms lets work posted on release settle before assertions.
        idle(200);
    }

    Camera camera() {
        return act.cameraManager.camera;
    }

    @Test
    public void previewIsSetUpReleasedAndSettingsAreSavedAndReadBack() {
        open();
        OnboardingTest.labelled(act, CONTROLS, WORDS);
        assertSame(act.cameraPreview, act.mainLayout.getChildAt(0));
        assertSame(act.cameraPreview, act.cameraManager.previewView);
        Camera cam = camera();
        assertNotNull(cam);
        assertFalse(ShadowToast.showedToast("Unable to open the camera."));
        // The preview's group must hold, in this order, transform, amplifier, effect and the
        // recorder filter.
        assertEquals(Arrays.asList(act.transformFilter, act.amplifierFilter, act.effectFilter, act.videoRecorderHelper),
                ((FilterGroup) act.cameraPreview.getFilter()).getFilters());
        act.findViewById(R.id.pcpe_id_f_imgAutoFocus).performClick();
        // The effect control moves currentEffect from its start to 1, which must survive the
        // reopen below.
        act.findViewById(R.id.pcpe_id_f_resetAll1).performClick();
        hold(act.findViewById(R.id.pcpe_id_f_imgZoom1Add), 300);
        float zoom = act.zoomRatio;
        CameraGLView view = act.cameraPreview;
        // Pausing must release the camera, detach the view and write the settings that the reopen
        // reads back.
        controller.pause();
        assertTrue(shadowOf(cam).isReleased());
        assertNull(view.getParent());
        // The default true makes a missing key fail, so the false must have been written on pause.
        assertFalse(act.getSharedPreferences("Telescope", Context.MODE_PRIVATE).getBoolean("autoFocusEnabled", true));
        controller.stop().destroy();
        open();
        assertFalse(act.autoFocusEnabled);
        assertFalse(act.autoFocusButton.isSelected());
        assertEquals(1, act.currentEffect);
        assertEquals(zoom, act.zoomRatio, 0f);
    }

    @Test
    public void holdingZoomSplitsItBetweenHardwareRatiosAndGlScale() {
        open();
        // A 1000 ms hold takes zoom past the top hardware ratio of 4x.
        hold(act.findViewById(R.id.pcpe_id_f_imgZoom1Add), 1000);
        float zoom = act.zoomRatio;
        assertTrue(zoom > 4f);
        assertEquals(2, camera().getParameters().getZoom());
        // The part past the hardware ratio is done in GL. Example: zoom 6 with hardware 4x leaves
        // scale 6 / 4 = 1.5 in the transform matrix's first element.
        assertEquals(zoom / 4f, act.zoomScale, 1e-4f);
        assertEquals(act.zoomScale, act.transformFilter.matrix[0], 1e-4f);
        assertEquals(String.format(Locale.US, "%.1f X ZOOM", zoom).replace("1", " 1"), act.zoomLabel.getText().toString());
        // A 1500 ms hold is long enough to reach the 1x floor, which resets the hardware index and
        // the GL scale.
        hold(act.findViewById(R.id.pcpe_id_f_imgZoom2Minus), 1500);
        assertEquals(1f, act.zoomRatio, 0f);
        assertEquals(0, camera().getParameters().getZoom());
        assertEquals(1f, act.zoomScale, 0f);
        assertEquals(" 1.0 X ZOOM", act.zoomLabel.getText().toString());
    }

    @Test
    public void holdingAmplifierStepsTheLevelWithinItsRange() {
        open();
        // Held longer than needed, so the level stops at its top of 5.
        hold(act.findViewById(R.id.pcpe_id_f_imgAmplifire1Plus), 1500);
        assertEquals(5f, act.amplifierFilter.level, 0f);
        assertEquals(" 100 % AMP", act.amplifierLabel.getText().toString());
        // Held to the bottom of the range, -2.
        hold(act.findViewById(R.id.pcpe_id_f_imgAmplifire2Minus), 2000);
        assertEquals(-2f, act.amplifierFilter.level, 0f);
        assertEquals("  0.000 % AMP", act.amplifierLabel.getText().toString());
    }

    @Test
    public void eachWhiteBalanceLabelSetsItsPreset() {
        open();
        int[] ids = {R.id.pcpe_id_f_txtSlight, R.id.pcpe_id_f_txtFilmy, R.id.pcpe_id_f_txtSunShine, R.id.pcpe_id_f_txtPricks, R.id.pcpe_id_f_txtFreshy};
        String[] presets = {"auto", "cloudy-daylight", "daylight", "fluorescent", "incandescent"};
        // Runs from the last label down to "auto", so each click changes the value from the one
        // before it.
        for (int i = 4; i >= 0; i--) {
            TextView label = act.findViewById(ids[i]);
            label.performClick();
            assertEquals(presets[i], camera().getParameters().getWhiteBalance());
            assertEquals(Color.parseColor("#00f0f0"), label.getCurrentTextColor());
        }
    }

    @Test
    public void flashTogglesTheTorch() {
        // Without this feature flag the screen treats the device as having no flash, as the next
        // test shows.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        open();
        act.flashButton.performClick();
        assertEquals("torch", camera().getParameters().getFlashMode());
        assertTrue(act.flashButton.isSelected());
        act.flashButton.performClick();
        assertEquals("off", camera().getParameters().getFlashMode());
        assertFalse(ShadowToast.showedToast("I'm sorry, but your device can't use flashlights!"));
    }

    @Test
    public void withoutAFlashTheButtonOnlyToasts() {
        open();
        act.flashButton.performClick();
        assertTrue(ShadowToast.showedToast("I'm sorry, but your device can't use flashlights!"));
        assertNotEquals("torch", camera().getParameters().getFlashMode());
    }

    @Test
    public void timerDialogStoresTheDelayAndCaptureCountsDown() {
        open();
        act.timerButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.pcpe_id_f_3sec).performClick();
        assertFalse(dialog.isShowing());
        // The 3 s choice is stored as 3000 ms.
        assertEquals(3000, CounterPrefs.loadCounter(act));
        act.captureButton.performClick();
        // Cumulative times: "3s" at 1000 ms, "2s" at 1800, "1s" at 2600, the photo at 3000, and
        // blank at 3400.
        idle(1000);
        assertEquals("3s", act.countdownText.getText().toString());
        idle(800);
        assertEquals("2s", act.countdownText.getText().toString());
        idle(800);
        assertEquals("1s", act.countdownText.getText().toString());
        assertFalse(ShadowToast.showedToast("Taken Photo"));
        idle(400);
        assertTrue(ShadowToast.showedToast("Taken Photo"));
        assertTrue(shadowOf(camera()).hasRequestedAutoFocus());
        idle(400);
        assertEquals("", act.countdownText.getText().toString());
        idle(200);
        // The second countdown starts at 3600 ms and is read at 5100. There it must still show
        // "3s", so no blanking left from the first countdown may fire.
        act.captureButton.performClick();
        idle(1500);
        assertEquals("a second countdown is not blanked by the first", "3s", act.countdownText.getText().toString());
    }

    @Test
    public void photoIsSavedListedRegisteredAndOpensFromTheThumbnail() throws Exception {
        List<Runnable> tasks = new ArrayList<>();
        // Held tasks are collected instead of dropped, so the photo's SaveTask can be found.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        open();
        act.captureButton.performClick();
        idle(0);
        // The photo is taken in the autofocus callback, which queues the save task.
        shadowOf(camera()).invokeAutoFocusCallback(true, camera());
        // The held Runnable's enclosing instance is the SaveTask the screen started.
        CameraGLView.SaveTask save = ReflectionHelpers.getField(tasks.get(tasks.size() - 1), "this$0");
        assertEquals(app.getString(R.string.sdcardviews), save.folderName);
        // Eight digits, an underscore and six digits, plus .jpg: 15 characters before the
        // extension.
        assertTrue(save.fileName, save.fileName.matches("\\d{8}_\\d{6}\\.jpg"));
        // Called directly with a small bitmap, since capture() would wait for a GL frame that
        // never comes.
        Uri row = save.saveImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // onPostExecute is invoked by reflection because the held task never reaches the main
        // thread.
        ReflectionHelpers.callInstanceMethod(save, "onPostExecute", ReflectionHelpers.ClassParameter.from(Uri.class, row));
        // The row's file, where the media provider put it (Robolectric's adds a suffix to the name).
        String path = SelectedPaths.getInstance().paths.get(0);
        // Only the first 15 characters are compared, since the provider may add a suffix before
        // the extension.
        assertTrue(path, new File(path).isFile() && path.contains("/Pictures/" + save.folderName + "/" + save.fileName.substring(0, 15)));
        // SDK 35's media provider refuses the screen's own "_data" row, so it registers the file by a scan.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        assertEquals("file:///" + path, PCPE_ACT_ZOOM_CAMERA.lastMediaPath);
        act.findViewById(R.id.pcpe_id_f_imgCreation).performClick();
        Intent share = shadowOf(act).getNextStartedActivity();
        assertEquals(PCPE_ACT_SHARE.class.getName(), share.getComponent().getClassName());
        assertEquals(path, share.getStringExtra("path"));
        assertEquals("Images", share.getStringExtra("type"));
    }

    @Test
    public void videoStartsAndStopsTheEncoderWithARunningTimer() throws Exception {
        open();
        act.videoButton.performClick();
        idle(0);
        assertTrue(act.recording);
        File video = act.videoFile;
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getString(R.string.sdcardviews)), video.getParentFile());
        assertTrue(video.getName(), video.getName().matches("\\d{8}_\\d{6}\\.mp4"));
        // The start task waits in the recorder filter's draw queue, since no frame is ever drawn
        // here.
        List<Runnable> queued = ReflectionHelpers.getField(act.videoRecorderHelper, "runOnDraw");
        EncoderStartTask start = (EncoderStartTask) queued.get(queued.size() - 1);
        assertEquals(video.getAbsolutePath(), start.outputPath);
        waitForFirstTick(act.timerText);
        // The first tick shows one second, with the space before the "1" that the timer adds.
        assertEquals("00:00:0 1", act.timerText.getText().toString());
        act.videoButton.performClick();
        assertFalse(act.recording);
        // Stopping queues a StopRecordingTask on the same draw queue and resets the timer text at
        // once.
        assertTrue(queued.get(queued.size() - 1) instanceof StopRecordingTask);
        assertEquals("00:00:00", act.timerText.getText().toString());
        assertEquals(video.getAbsolutePath(), SelectedPaths.getInstance().paths.get(0));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.getAbsolutePath()));
        act.findViewById(R.id.pcpe_id_f_imgCreation).performClick();
        Intent share = shadowOf(act).getNextStartedActivity();
        assertEquals(video.getAbsolutePath(), share.getStringExtra("path"));
        assertEquals("Videos", share.getStringExtra("type"));
    }

    @Test
    public void pausingWhileRecordingStopsListsAndRegistersTheVideo() {
        open();
        act.videoButton.performClick();
        idle(0);
        File video = act.videoFile;
        // Pausing during a recording must do what the stop button does: stop, drop the timer task,
        // re-enable the thumbnail, list the file and scan it.
        controller.pause();
        assertFalse(act.recording);
        assertNull(act.recordingTimerTask);
        assertTrue(act.lastThumbnail.isEnabled());
        assertEquals(video.getAbsolutePath(), SelectedPaths.getInstance().paths.get(0));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.getAbsolutePath()));
    }

    @Test
    public void movementRefocusesAndATapSetsAFocusArea() throws Exception {
        open();
        assertTrue(sensors.hasListener(act, accelerometer));
        // Two readings differing by 1 on x are enough for the screen to flag movement.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build(), accelerometer);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{1, 0, 9.8f}).build(), accelerometer);
        assertTrue(act.motionDetected);
        // Waits up to 40 × 50 ms = 2 s for the periodic task on its Timer thread to post the focus
        // request.
        for (int i = 0; i < 40 && !shadowOf(camera()).hasRequestedAutoFocus(); i++) {
            Thread.sleep(50);
            idle(0);
        }
        // Cleared by the task once it requested focus, since the shadow camera's mode is "auto".
        assertFalse(act.motionDetected);
        shadowOf(camera()).invokeAutoFocusCallback(true, camera());
        assertEquals(R.drawable.pcpe_draw_img_2, shadowOf(act.focusViewer.getDrawable()).getCreatedFromResId());

        // With autofocus off, a tap sets a focus area instead.
        act.autoFocusButton.performClick();
        assertFalse(act.autoFocusEnabled);
        long t = SystemClock.uptimeMillis();
        act.cameraPreview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(1, camera().getParameters().getFocusAreas().size());
        assertEquals("auto", camera().getParameters().getFocusMode());
        assertEquals(View.VISIBLE, act.focusViewer.getVisibility());
        assertEquals(R.drawable.pcpe_draw_img_8, shadowOf(act.focusViewer.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void levelFollowsPitchAndRollAndCompassToggles() {
        open();
        act.levelButton.performClick();
        assertEquals(View.VISIBLE, act.altitudeIndicator.getVisibility());
        // The phone upright, its camera raised 30 degrees and turned 20 degrees clockwise.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation, new float[]{0.85287f, 0.15038f, -0.08682f, 0.49240f}).build(), rotation);
        assertEquals(30f, act.altitudeIndicator.pitch, 0.1f);
        // A clockwise turn reads as negative roll.
        assertEquals(-20f, act.altitudeIndicator.roll, 0.1f);
        act.compassToggle.performClick();
        assertEquals(View.GONE, act.compassView.getVisibility());
        act.compassToggle.performClick();
        assertEquals(View.VISIBLE, act.compassView.getVisibility());
    }

    @Test
    public void switchOpensTheOtherCameraAndResetRestoresZoomAndAmplifier() {
        open();
        Camera first = camera();
        act.switchButton.performClick();
        assertTrue(shadowOf(first).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        hold(act.findViewById(R.id.pcpe_id_f_imgZoom1Add), 300);
        hold(act.findViewById(R.id.pcpe_id_f_imgAmplifire1Plus), 300);
        Camera second = camera();
        act.findViewById(R.id.pcpe_id_f_imgReset).performClick();
        // Reset asks first; the positive button applies it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(shadowOf(second).isReleased());
        assertNotSame(second, camera());
        // After reset the camera is reopened, and it must stay the front camera, id 1.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(1f, act.zoomRatio, 0f);
        assertEquals(0f, act.amplifierLevel, 0f);
        assertTrue(ShadowToast.showedToast("All function Reset!"));
    }

    @Test
    public void thumbnailBeforeAnyCaptureOnlyToasts() {
        open();
        act.findViewById(R.id.pcpe_id_f_imgCreation).performClick();
        assertTrue(ShadowToast.showedToast("First, take a picture or record a video. Then, save it."));
        // No share screen may start when nothing has been captured yet.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void backGoesHomeThroughTheAdHelper() {
        open();
        act.getOnBackPressedDispatcher().onBackPressed();
        // Idling lets any delayed step in the ad helper's back path run before the next start is
        // read.
        idle(1000);
        assertEquals(PCPE_ACT_FIRST.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}
