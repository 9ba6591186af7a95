/*
 * Runs a full-screen zoom camera that takes photos and records video through a GL preview with a
 * filter chain. onResume builds a CameraGLView, opens the camera through CameraController and
 * installs transform, amplifier, effect and encoder stages. The zoom, amplifier and record
 * controls then queue their changes on those stages through runOnDraw. Zoom uses the camera's own
 * ratios first and GL scaling past the last one. Each saved file goes to the front of
 * SelectedPaths, which feeds the thumbnail and the share screen, and is registered with
 * MediaStore. onPause stops any recording, releases camera and preview, and saves the settings.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.fileviewer.AutoFocusTask;
import app.fileviewer.CounterPrefs;
import app.fileviewer.CameraController;
import util.EffectFilter;
import app.fileviewer.EncoderRenderer;
import app.fileviewer.EncoderStartTask;
import app.fileviewer.LayoutUtil;
import app.fileviewer.MediaScanCallback;
import app.fileviewer.PrefsUtil;
import app.fileviewer.RecordingTimerTask;
import app.fileviewer.SelectedPaths;
import app.fileviewer.StopRecordingTask;

import preview.CameraGLView;

import filters.AmplifierFilter;
import filters.FilterGroup;
import filters.FloatUniformTask;
import filters.MatrixUniformTask;
import filters.TransformFilter;

public class PCPE_ACT_ZOOM_VIDEO extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, SensorEventListener, SensorController.SensorListener {
    /**
     * Static, so shared by every instance. It holds the path or uri last shown in the thumbnail,
     * or null when SelectedPaths had none, and the thumbnail click opens the share screen with it.
     */
    public static String lastMediaPath;
    /**
     * Also static and set in onCreate, so the newest instance's view is the one refreshThumbnail
     * loads into with Glide.
     */
    public static ImageView lastThumbnail;

    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Shown in onCreate only when ads can load, and dismissed by the banner's load or failure
     * callback.
     */
    public ProgressDialog loadingDialog;

    public boolean hasFlash;
    public ImageView flashButton;
    public ImageView captureButton;
    public ImageView videoButton;
    public ImageView cameraSwitchButton;
    public LinearLayout filterPanel;
    public ImageView compassView;
    public CameraGLView cameraPreview;
    public RelativeLayout previewContainer;
    public TextView zoomLabel;
    public TextView zoomValue;
    public TextView amplifierLabel;
    public TextView amplifierDigits;
    public ImageView autoFocusButton;
    public ImageView effectsButton;
    public ImageView levelButton;
    public ImageView timerButton;
    public TextView timerViewer;
    /**
     * When true, taps on the preview set no focus area, and accelerometer motion marks
     * motionDetected. The value is saved in onPause and read back in onCreate with a default of
     * true.
     */
    public boolean autoFocusEnabled;
    public ImageView resetAllButton;
    public ToggleButton compassToggle;
    public boolean compassEnabled;
    public RelativeLayout previewContainerMain;
    public TextView slightLabel;
    public TextView filmyLabel;
    public TextView sunshineLabel;
    public TextView pricksLabel;
    public TextView freshyLabel;
    public TextView timerText;
    public ImageView timerIcon;
    public View fadeView;
    /**
     * True from the moment a delayed start has a file until stopRecording runs. While it is true,
     * capture saves without focusing, and a pending start runnable returns without acting.
     */
    public boolean recording;
    public EncoderRenderer videoRecorder;
    /**
     * The file of the current or last recording. stopRecording adds it to SelectedPaths and
     * registers it with MediaStore.
     */
    public File videoFile;
    public ImageView focusViewer;
    public final int[] activeArray = new int[4];
    public final int[] inactiveArray = new int[4];
    /**
     * Zero means the value has not been captured yet. The first global layout stores the
     * container's Y here, so the scaling offset is always measured from that same origin.
     */
    public float previewOriginY = 0f;
    /**
     * Recording time counter. stopRecording resets it to 0 together with the text 00:00:00.
     */
    public long elapsedTime = 0;
    public Timer recordingTimer;
    public RecordingTimerTask recordingTimerTask;
    public final Handler handler = new Handler();
    /**
     * Hides the focus marker. It is posted one second after a failed tap-to-focus and removed at
     * each new tap, so an older post cannot hide a fresh marker.
     */
    public final Runnable hideFocusRunnable = new Runnable() {
        @Override
        public void run() {
            focusViewer.setVisibility(View.GONE);
        }
    };
    /**
     * Set on ACTION_DOWN of a zoom or amplifier button and cleared on UP or CANCEL. The repeat
     * loop in pcpe_mtd_touchedView stops at its next tick once it sees false.
     */
    public boolean touchZoomActive = false;
    /**
     * Step used for each repeat of a held button, shared by zoom and amplifier. It grows by 0.1
     * per 100 ms tick and returns to 0.1 when the hold ends.
     */
    public float zoomStep = 0.1f;
    /**
     * The filter panel starts shown and the level indicator starts hidden. Each button click flips
     * its own flag together with the view's visibility, and arming a recording also sets
     * effectsPanelHidden.
     */
    public boolean effectsPanelHidden = false;
    public boolean levelPanelHidden = true;
    /**
     * Returning true for ACTION_DOWN keeps this view's later UP or CANCEL coming here, and that
     * event is what ends the repeat. The pressed look is cleared 100 ms after release by
     * ResetPressedTask.
     */
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                touchZoomActive = true;
                view.setPressed(true);
                pcpe_mtd_touchedView(view);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchZoomActive = false;
                new Handler().postDelayed(new ResetPressedTask(view), 100);
            }
            return true;
        }
    };
    /**
     * Set by a tap-to-focus on the preview or by accelerometer motion, with lastTouchTime stamped
     * in epoch milliseconds. AutoFocusTask, scheduled in onResume, is given this activity.
     */
    public boolean motionDetected;
    /**
     * Last accelerometer reading per axis, compared with each new reading in onSensorChanged.
     * sensorInitialized says whether these fields hold a real reading yet.
     */
    public float lastSensorX = 0f;
    public float lastSensorY = 0f;
    public float lastSensorZ = 0f;
    public boolean sensorInitialized;
    /**
     * Created in onResume only when null, then cancelled and nulled in onPause, because a
     * cancelled Timer cannot schedule again.
     */
    public Timer autoFocusTimer;
    public long lastTouchTime;
    /**
     * True only after torch mode was set without an exception. turnOffFlash checks it and clears
     * it.
     */
    public boolean flashOn;
    public String mediaType;
    public SensorController sensorController;
    public CameraController cameraController;
    public TransformFilter transformFilter;
    public AmplifierFilter amplifierFilter;
    public EffectFilter effectFilter;
    public OrientationEventListener orientationListener;
    /**
     * Advanced modulo 4 by the reset-all button, loaded through PrefsUtil in onCreate and saved in
     * onPause.
     */
    public int currentEffect;
    /**
     * Set in onCreate to the screen width and to width * 16 / 9 in integer pixels. Used as the
     * size of each new preview and as the video size passed to EncoderStartTask.
     */
    public int previewWidth, previewHeight;
    /**
     * Screen brightness read in onCreate, or -1 when the setting is absent.
     */
    public float originalBrightness;


    /**
     * Resets all five white-balance labels, the first to a darker grey (#888888) than the other
     * four (#a4a4a4), then colours the chosen label cyan. The chosen label may be any of the five.
     */
    public final void highlightLabel(TextView view) {
        slightLabel.setTextColor(Color.parseColor("#888888"));
        filmyLabel.setTextColor(Color.parseColor("#a4a4a4"));
        sunshineLabel.setTextColor(Color.parseColor("#a4a4a4"));
        pricksLabel.setTextColor(Color.parseColor("#a4a4a4"));
        freshyLabel.setTextColor(Color.parseColor("#a4a4a4"));
        view.setTextColor(Color.parseColor("#00f0f0"));
    }

    /**
     * Takes a photo once storage access allows it. Below API 33, without WRITE_EXTERNAL_STORAGE,
     * it asks with request code 100 and returns, and onRequestPermissionsResult calls it again one
     * second later if access is granted. It also returns without a shot when no camera is open.
     */
    public final void focusThenCapture() {
        boolean permitted;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
            permitted = false;
        } else {
            permitted = true;
        }
        if (!permitted) {
            return;
        }
        Camera camera = cameraController.camera;
        if (camera == null) {
            return;
        }
        // While recording, the frame is saved at once, without any focus step.
        if (recording) {
            savePhoto();
            return;
        }
        try {
            String focusMode = camera.getParameters().getFocusMode();
            // In continuous-picture mode the save runs at once. Otherwise one autofocus pass runs,
            // and the save follows whatever its success flag is.
            if (focusMode.equals("continuous-picture")) {
                savePhoto();
            } else {
                cameraController.camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public final void onAutoFocus(boolean success, Camera camera) {
                        savePhoto();
                    }
                });
            }
        } catch (Exception e) {
            savePhoto();
        }
    }

    /**
     * Shows the newest entry of SelectedPaths in the static thumbnail and records it in
     * lastMediaPath. With the list empty, lastMediaPath becomes null and the image is left as it
     * was. With showAnimation, fadeView goes to full opacity over 200 ms and snaps back to
     * transparent when the animation ends.
     */
    public final void refreshThumbnail(boolean showAnimation) {
        String firstFileUri = SelectedPaths.getInstance().getFirstFileUri();
        if (firstFileUri != null) {
            lastMediaPath = firstFileUri;
            Context applicationContext = getApplicationContext();
            RequestManager requestManager = Glide.with(applicationContext);
            requestManager.load(firstFileUri).into(lastThumbnail);
        } else {
            lastMediaPath = null;
        }
        if (showAnimation) {
            this.fadeView.animate().alpha(1.0f).setDuration(200).setInterpolator(new AccelerateInterpolator()).setListener(new Animator.AnimatorListener() {
                @Override
                public final void onAnimationCancel(Animator animator) {
                }

                @Override
                public final void onAnimationEnd(Animator animator) {
                    fadeView.setAlpha(0.0f);
                }

                @Override
                public final void onAnimationRepeat(Animator animator) {
                }

                @Override
                public final void onAnimationStart(Animator animator) {
                }
            }).start();
        }
    }

    /**
     * Clamps the value to -2..5 and keeps it in the field even when no filter exists yet, so
     * setupFilters can replay it later. With a filter present, the level goes to the GL thread
     * through runOnDraw and both labels are updated.
     */
    public final void setAmplification(float amplification) {
        this.amplification = amplification;
        if (amplification > 5.0f) {
            this.amplification = 5.0f;
        } else if (amplification < -2.0f) {
            this.amplification = -2.0f;
        }
        AmplifierFilter filter = amplifierFilter;
        if (filter == null) {
            return;
        }
        filter.level = this.amplification;
        filter.runOnDraw(new FloatUniformTask(filter, filter.levelLocation, this.amplification));
        // Maps -2..5 to 0..100 in 70 steps of a tenth, truncating. Amplification 0 gives 20 * 100
        // / 70 = 28.571, -2 gives 0, and only 5 gives exactly 100.
        float percent = ((int) ((this.amplification + 2.0f) * 10.0f)) * 100.0f / 70.0f;
        // The 100 case uses fixed text. For any other value, amplifierDigits shows a placeholder
        // pattern and amplifierLabel shows the percent to three decimals.
        if (percent == 100.0f) {
            amplifierLabel.setText(" 100 % AMP");
            amplifierDigits.setText("000 % 000");
            return;
        }
        amplifierDigits.setText("00.000 % 000");
        // Values under 10 get two leading spaces, and each '1' in the text gets a space before it.
        // For example, 8.571 becomes '  8.57 1 % AMP'.
        if (percent < 10.0f) {
            amplifierLabel.setText(String.format(Locale.US, "  %.3f %% AMP", percent).replace("1", " 1"));
        } else {
            amplifierLabel.setText(String.format(Locale.US, "%.3f %% AMP", percent).replace("1", " 1"));
        }
    }

    /**
     * Takes camera zoom ratios in hundredths (100 is 1x) and returns the lower index of the first
     * adjacent pair that brackets zoomLevel. With ratios 100, 150, 200, 300 and zoomLevel 1.7 it
     * returns 1. An exact ratio matches the earlier pair, so 1.5 gives 0. When no pair matches, as
     * past the largest ratio or with a single-entry list, it returns the last index.
     */
    public final int findZoomIndex(List<Integer> zoomRatios) {
        int i = 0;
        while (i < zoomRatios.size() - 1) {
            double lower = zoomRatios.get(i) / 100.0d;
            double upper = zoomRatios.get(i + 1) / 100.0d;
            if (lower <= zoomLevel && zoomLevel <= upper) {
                return i;
            }
            i++;
        }
        return zoomRatios.size() - 1;
    }

    /**
     * Builds a new preview each call and inserts it at child index 0, behind the existing
     * overlays, at previewWidth x previewHeight. It also becomes cameraController.previewView.
     * onPause removes it again.
     */
    public final void setupPreview() {
        // A fresh view on every call. onPause removes the previous one, so resumes don't stack
        // previews.
        this.cameraPreview = new CameraGLView(this);
        this.previewContainerMain.addView(this.cameraPreview, 0, new RelativeLayout.LayoutParams(this.previewWidth, this.previewHeight));
        this.cameraController.previewView = this.cameraPreview;
        this.cameraPreview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                // Tap-to-focus runs only on ACTION_DOWN with autoFocusEnabled off. Returning false
                // leaves the event unconsumed, so later events of that gesture don't reach this
                // listener.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && !autoFocusEnabled) {
                    float rawX = motionEvent.getRawX();
                    float rawY = motionEvent.getRawY();
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    float touchMajor = motionEvent.getTouchMajor();
                    float touchMinor = motionEvent.getTouchMinor();
                    // The marker is placed by raw screen coordinates. The focus rectangle uses
                    // view-local coordinates, sized by the finger's contact ellipse around the
                    // touch point.
                    Point point = new Point((int) rawX, (int) rawY);

                    Rect focusArea = new Rect(
                            (int) (x - (touchMajor / 2)),
                            (int) (y - (touchMinor / 2)),
                            (int) (x + (touchMajor / 2)),
                            (int) (y + (touchMinor / 2))
                    );
                    if (cameraController.camera != null) {
                        try {
                            // A pending hide from an earlier failed tap is dropped before the
                            // marker is reused.
                            handler.removeCallbacks(hideFocusRunnable);
                            focusViewer.setImageResource(R.drawable.pcpe_draw_img_8);
                            Camera.Parameters parameters = cameraController.camera.getParameters();
                            // A camera that reports zero focus areas gets no parameter change and
                            // no marker, though the tap is still recorded below.
                            if (parameters.getMaxNumFocusAreas() != 0) {

                                // Map the touched area onto the camera's -1000..1000 focus coordinates
                                Rect targetRect = new Rect();
                                int width = cameraPreview.getWidth();
                                int height = cameraPreview.getHeight();
                                // Scales view pixels to the camera's -1000..1000 range,
                                // multiplying before dividing to keep integer precision. With
                                // width 1080, x 540 maps to 0 and x 0 maps to -1000. Touches near
                                // an edge are cut back to the range.
                                int normalizedLeft = focusArea.left * 2000 / width - 1000;
                                int normalizedTop = focusArea.top * 2000 / height - 1000;
                                int normalizedRight = focusArea.right * 2000 / width - 1000;
                                int normalizedBottom = focusArea.bottom * 2000 / height - 1000;

                                targetRect.set(normalizedLeft, normalizedTop, normalizedRight, normalizedBottom);
                                // intersect trims the rectangle to the camera range. A touch at
                                // view x 0 with a 100-wide contact gives a left of -1093, which
                                // becomes -1000.
                                targetRect.intersect(-1000, -1000, 1000, 1000);

                                ArrayList<Camera.Area> focusAreas = new ArrayList<>();
                                // A single area at weight 1000, the top of the Camera.Area weight
                                // range. The focus mode switches to auto along with it.
                                focusAreas.add(new Camera.Area(targetRect, 1000));
                                parameters.setFocusMode("auto");
                                parameters.setFocusAreas(focusAreas);

                                cameraController.camera.setParameters(parameters);
                                ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // Centres the marker on the touch point. A marker 100 px wide at
                                // raw x 540 gets a left margin of 490.
                                layoutParams.setMargins(point.x - (focusViewer.getWidth() / 2), point.y - (focusViewer.getHeight() / 2), 0, 0);
                                focusViewer.setVisibility(View.VISIBLE);
                                focusViewer.setLayoutParams(layoutParams);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            focusViewer.setImageResource(R.drawable.pcpe_draw_img_5);
                            handler.postDelayed(hideFocusRunnable, 1000);
                        }
                        // Recorded for every tap while a camera is open, whether or not focusing
                        // worked.
                        motionDetected = true;
                        lastTouchTime = new Date().getTime();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Builds a new four-stage chain and installs it on the current preview, so cameraPreview must
     * already be set. The filter and recorder fields are replaced, and zoomLevel and amplification
     * are replayed into the new stages, since any earlier GL updates went to the old chain or were
     * skipped.
     */
    public final void setupFilters() {
        LinkedList filters = new LinkedList<>();
        TransformFilter transformFilter = new TransformFilter();
        this.transformFilter = transformFilter;
        filters.add(transformFilter);

        AmplifierFilter amplifierFilter = new AmplifierFilter();
        this.amplifierFilter = amplifierFilter;
        filters.add(amplifierFilter);

        EffectFilter effectFilter = new EffectFilter();
        this.effectFilter = effectFilter;
        filters.add(effectFilter);

        // The encoder is the last stage and becomes videoRecorder, so each resume gets a fresh
        // recorder.
        EncoderRenderer encoderRenderer = new EncoderRenderer();
        this.videoRecorder = encoderRenderer;
        filters.add(encoderRenderer);

        cameraPreview.setFilter(new FilterGroup(filters));
        applyZoom();
        setAmplification(amplification);
    }

    public final void stopRecording() {
        // Does nothing unless a recording runs, so onPause can call it every time.
        if (!recording) {
            return;
        }
        recording = false;
        // The stop is queued for the GL thread through runOnDraw, the same way EncoderStartTask
        // was.
        videoRecorder.runOnDraw(new StopRecordingTask(videoRecorder));

        // The new video becomes the newest entry, so the thumbnail and the share button point at
        // it.
        SelectedPaths.getInstance().paths.add(0, videoFile.getAbsolutePath());

        // The thumbnail is refreshed now with the fade, and again one second later without it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                refreshThumbnail(false);
            }
        }, 1000);

        refreshThumbnail(true);
        // The timer display resets only when a tick task exists, and cancelling the task stops its
        // ticks. The buttons that arming disabled are enabled again below.
        if (recordingTimerTask != null) {
            elapsedTime = 0;
            timerText.setText("00:00:00");
            timerIcon.setVisibility(View.GONE);
            recordingTimerTask.cancel();
            recordingTimerTask = null;
        }
        lastThumbnail.setEnabled(true);
        cameraSwitchButton.setEnabled(true);

        // Registers the file by inserting a Video row with its path in _data and a bucket id that
        // is the hash of the lower-cased path. Only when that insert throws does a media scan of
        // the file run instead.
        boolean inserted;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("title", getString(R.string.app_name));
            contentValues.put("description", getString(R.string.app_name));
            contentValues.put("datetaken", System.currentTimeMillis());
            contentValues.put("bucket_id", videoFile.toString().toLowerCase(Locale.US).hashCode());
            contentValues.put("bucket_display_name", videoFile.getName().toLowerCase(Locale.US));
            contentValues.put("_data", videoFile.getAbsolutePath());
            getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            inserted = true;
        } catch (Exception e) {
            inserted = false;
        }
        if (inserted) {
            return;
        }
        try {
            MediaScannerConnection.scanFile(this, new String[]{videoFile.getAbsolutePath()}, null, null);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Asks the preview to save the current frame as a JPEG, named by local time to the second,
     * under the sdcardviews string as folder name. The work runs on AsyncTask's shared thread-pool
     * executor, and the callback receives the saved uri.
     */
    public final void savePhoto() {
        String folderName = getString(R.string.sdcardviews);
        CameraGLView.SaveCallback callback = new CameraGLView.SaveCallback() {
            @Override
            public final void onSaved(Uri uri) {
                Cursor cursor = null;
                try {
                    cursor = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                    int columnIndex = cursor.getColumnIndexOrThrow("_data");
                    cursor.moveToFirst();
                    cursor.getString(columnIndex);
                    cursor.close();
                } catch (Throwable th) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    throw th;
                }
                // The uri's _data column is read again here. This read gives the file path used
                // below, and a null cursor leaves the path null.
                Cursor pathCursor = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                String path;
                if (pathCursor == null) {
                    path = null;
                } else {
                    int pathIndex = pathCursor.getColumnIndexOrThrow("_data");
                    pathCursor.moveToFirst();
                    path = pathCursor.getString(pathIndex);
                    pathCursor.close();
                }
                File file = new File(path);
                // The photo goes first in SelectedPaths and the thumbnail fades, before any
                // MediaStore row is written.
                SelectedPaths.getInstance().paths.add(0, file.toString());
                refreshThumbnail(true);
                ContentValues contentValues;
                try {
                    contentValues = new ContentValues();
                    contentValues.put("title", getString(R.string.app_name));
                    contentValues.put("description", getString(R.string.app_name));
                    contentValues.put("datetaken", System.currentTimeMillis());
                    contentValues.put("bucket_id", file.toString().toLowerCase(Locale.US).hashCode());
                    contentValues.put("bucket_display_name", file.getName().toLowerCase(Locale.US));
                    contentValues.put("_data", file.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Registers the photo as an Images row, keyed the same way as videos in
                // stopRecording: lower-cased path hash as bucket id and the path in _data.
                boolean inserted = false;
                try {
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    inserted = true;
                } catch (Exception e) {
                }
                if (inserted) {
                    return;
                }
                try {
                    // The media scan runs only when the insert throws.
                    MediaScannerConnection.scanFile(PCPE_ACT_ZOOM_VIDEO.this, new String[]{file.getPath()}, null, new MediaScanCallback());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        };
        // Second resolution: the name is the date and time in yyyyMMdd_HHmmss form plus .jpg.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        cameraPreview.new SaveTask(folderName, simpleDateFormat.format(new Date()) + ".jpg", callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Stops a running recording, or arms a new one after the CounterPrefs.loadCounter delay in
     * milliseconds. Arming disables the camera switch and effects buttons and hides the filter
     * panel at once. The delayed runnable then creates the file, starts the encoder and starts the
     * tick timer.
     */
    public final void toggleVideoRecording() {
        if (recording) {
            // Stopping re-enables the buttons that arming disabled, then hands over to
            // stopRecording.
            cameraSwitchButton.setEnabled(true);
            effectsButton.setEnabled(true);
            resetAllButton.setEnabled(true);
            cameraSwitchButton.setImageResource(R.drawable.pcpe_draw_img_15);
            Toast.makeText(this, "Shooting Video", Toast.LENGTH_SHORT).show();
            stopRecording();
            return;
        }
        resetAllButton.setEnabled(true);
        cameraSwitchButton.setEnabled(false);
        effectsButton.setEnabled(false);
        effectsPanelHidden = true;
        cameraSwitchButton.setImageResource(R.drawable.pcpe_draw_img_15);
        filterPanel.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new Runnable() {


            @Override
            public final void run() {
                // Checked again after the delay: a recording that already started, or a camera
                // that closed in the meantime, cancels this start.
                if (recording || cameraController.camera == null) {
                    return;
                }
                // Files go to the public Pictures directory, in a folder named by the sdcardviews
                // string, with a timestamp name ending in .mp4. file stays null only when the
                // folder is missing and mkdirs fails.
                File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.sdcardviews));
                File file = null;
                if (directory.exists() || directory.mkdirs()) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
                    String timestamp = simpleDateFormat.format(new Date());
                    file = new File(directory.getPath() + File.separator + timestamp + ".mp4");
                }
                videoFile = file;
                if (file == null) {
                    Toast.makeText(PCPE_ACT_ZOOM_VIDEO.this, "Recording couldn't start because it failed to create a file.", Toast.LENGTH_SHORT).show();
                    cameraSwitchButton.setEnabled(true);
                    effectsButton.setEnabled(true);
                    return;
                }

                // recording is set before the start task is queued, so another tap on video now
                // takes the stop branch.
                recording = true;
                try {
                    videoRecorder.runOnDraw(new EncoderStartTask(videoRecorder, file.getAbsolutePath(), previewWidth, previewHeight));
                    lastThumbnail.setEnabled(false);
                    cameraSwitchButton.setEnabled(false);
                    if (recordingTimerTask != null) {
                        recordingTimerTask.cancel();
                    }
                    // Any previous tick task is cancelled. The new task runs every second,
                    // starting one second after the start, on the Timer made in onCreate.
                    recordingTimerTask = new RecordingTimerTask(PCPE_ACT_ZOOM_VIDEO.this);
                    recordingTimer.schedule(recordingTimerTask, 1000, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, CounterPrefs.loadCounter(this));

        // Countdown text. With 3000 ms it shows 3s, 2s, 1s at 1.0, 1.8 and 2.6 s and clears at 3.4
        // s, where it stops, while recording starts at 3.0 s.
        if (CounterPrefs.loadCounter(this) != 0) {
            timerViewer.setText("");
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public int remaining = CounterPrefs.loadCounter(PCPE_ACT_ZOOM_VIDEO.this) / 1000;

                @Override
                public void run() {
                    timerViewer.setText(remaining + "s");
                    remaining--;
                    if (remaining < 0) {
                        remaining = 0;
                        timerViewer.setText("");
                        return;
                    }
                    handler.postDelayed(this, 800);
                }
            }, 1000);
        }


    }

    /**
     * Sets the flash mode to off only when flashOn is true. If getting or setting parameters
     * throws, flashOn and the button's selected state keep their old values.
     */
    public final void turnOffFlash() {
        if (!flashOn) {
            return;
        }
        try {
            Camera.Parameters parameters = this.cameraController.camera.getParameters();
            parameters.setFlashMode("off");
            this.cameraController.camera.setParameters(parameters);
            flashOn = false;
            this.flashButton.setSelected(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits zoomLevel between the camera and GL. The camera zoom index comes from findZoomIndex.
     * Below the last ratio the GL scale is 1, and at the last ratio the remainder is scaled in GL.
     * With a 4x top ratio and zoomLevel 10, the camera sits at its maximum and zoomScale = 10 / 4
     * = 2.5.
     */
    public final void applyZoom() {
        List<Integer> list;
        try {
            Camera.Parameters parameters = this.cameraController.camera.getParameters();
            if (parameters.isZoomSupported()) {
                list = parameters.getZoomRatios();
                // A missing or empty ratio list is treated as a single 1x entry, so index 0 is the
                // last one and all zoom is done by GL scaling.
                if (list == null || list.size() == 0) {
                    list = new ArrayList<>();
                    list.add(100);
                }
                int index = findZoomIndex(list);
                // setParameters is skipped when the index hasn't changed, as for small steps
                // inside one ratio band.
                if (parameters.getZoom() != index) {
                    parameters.setZoom(index);
                    this.cameraController.camera.setParameters(parameters);
                }
                if (index < list.size() - 1) {
                    this.zoomScale = 1.0f;
                } else {
                    this.zoomScale = this.zoomLevel / (list.get(index) / 100.0f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A uniform scale matrix for all three axes, passed to the transform filter's draw thread
        // through runOnDraw.
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        Matrix.scaleM(matrix, 0, this.zoomScale, this.zoomScale, this.zoomScale);
        TransformFilter filter = this.transformFilter;
        if (filter != null) {
            filter.matrix = matrix;
            filter.runOnDraw(new MatrixUniformTask(filter, filter.matrixLocation, matrix));
            // Below 10x, zoomValue gets a one-digit placeholder, otherwise a two-digit one. Its
            // format has no specifier, so the zoom itself appears only in zoomLabel, where each
            // '1' gets a leading space: 1.5 shows as ' 1.5 X ZOOM'.
            if (this.zoomLevel < 9.999f) {
                zoomValue.setText(String.format(Locale.US, "0.0 X 0000", this.zoomLevel));
                zoomLabel.setText(String.format(Locale.US, "%.1f X ZOOM", this.zoomLevel).replace("1", " 1"));
                return;
            }
            zoomValue.setText(String.format(Locale.US, "00.0 X 0000", this.zoomLevel));
            zoomLabel.setText(String.format(Locale.US, "%.1f X ZOOM", this.zoomLevel).replace("1", " 1"));
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id. Capture, camera switch and thumbnail return early. The other
        // branches fall through the remaining checks, and no id matches two of them.
        int id = view.getId();
        if (id == R.id.pcpe_id_f_imgCamClick) {

            // The shot runs after the CounterPrefs delay, which is 0 when the timer is off.
            // Continuous-picture focus is enabled just before capturing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    cameraController.enableContinuousPicture();
                    focusThenCapture();
                    // The toast shows even when focusThenCapture returns early because of a
                    // missing permission or camera.
                    Toast.makeText(PCPE_ACT_ZOOM_VIDEO.this, "Taken Photo", Toast.LENGTH_SHORT).show();
                }
            }, CounterPrefs.loadCounter(this));

            // With 5000 ms, the text shows 5s to 1s at 1.0, 1.8, 2.6, 3.4 and 4.2 s and is cleared
            // at 5.0 s, the same moment the photo is taken.
            if (CounterPrefs.loadCounter(this) != 0) {
                timerViewer.setText("");
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public int remaining = CounterPrefs.loadCounter(PCPE_ACT_ZOOM_VIDEO.this) / 1000; // convert to seconds

                    @Override
                    public void run() {
                        timerViewer.setText(remaining + "s");
                        remaining--;
                        if (remaining < 0) {
                            remaining = 0;
                            timerViewer.setText("");
                            return;
                        }
                        handler.postDelayed(this, 800);
                    }
                }, 1000); // start countdown after initial delay
            }
            return;
        }
        if (id == R.id.pcpe_id_f_resetAll1) {
            // Cycles 0, 1, 2, 3 and back to 0. A stored 7 would become 0.
            currentEffect = (currentEffect + 1) % 4;
        }
        // Toggles torch mode, which lights the flash continuously. A failure while turning it on
        // leaves flashOn false.
        if (id == R.id.pcpe_id_f_imgFlashlight) {
            if (!hasFlash) {
                Toast.makeText(this, "I'm sorry, but your device can't use flashlights!", Toast.LENGTH_SHORT).show();
            } else {
                if (flashOn) {
                    turnOffFlash();
                } else if (!flashOn) {
                    try {
                        Camera.Parameters parameters = cameraController.camera.getParameters();
                        parameters.setFlashMode("torch");
                        cameraController.camera.setParameters(parameters);
                        flashOn = true;
                        flashButton.setSelected(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // This hint shows after every flash tap, including the no-flash case.
            Toast.makeText(this, "The Flash activates when the back camera is in mode!", Toast.LENGTH_LONG).show();
        }
        if (id == R.id.pcpe_id_f_imgVideoClick) {
            // Continuous-video focus is enabled on every video tap, stops included.
            cameraController.enableContinuousVideo();
            toggleVideoRecording();
        }
        if (id == R.id.pcpe_id_f_imgReset) {
            try {
                // Reset asks first. Yes reopens the camera and returns zoom to 1x and
                // amplification to 0, while No goes to DismissDialogListener. Any failure while
                // building the dialog is ignored.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog);
                builder.setMessage("Are you sure you want to reset all your settings ?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            @SuppressLint("InlinedApi")
                            public void onClick(DialogInterface dialog, int which) {

                                try {
                                    // The camera is released before it is opened again.
                                    // Amplification is reset before applyZoom, which then works
                                    // from zoomLevel 1 with no hardware zoom step.
                                    cameraController.releaseCamera();
                                    cameraController.openCamera();
                                    zoomLevel = 1.0f;
                                    zoomScale = 1.0f;
                                    setAmplification(0.0f);
                                    applyZoom();
                                    Toast.makeText(PCPE_ACT_ZOOM_VIDEO.this, "All function Reset!", Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }


                            }
                        });
                builder.setNegativeButton("No", new DismissDialogListener());
                AlertDialog alert = builder.create();
                alert.show();
                // AlertDialog buttons exist only after show(), so their text colours are set
                // afterwards.
                Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                pbutton.setTextColor(getResources().getColor(R.color.pcpe_color_black));
                Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                nbutton.setTextColor(getResources().getColor(R.color.pcpe_color_black));
            } catch (Exception ignore) {
            }
        }
        if (id == R.id.pcpe_id_f_imgCameraSwitch) {
            // Runs only with an open camera. The flash is turned off first, then an extra
            // setupPreview runs on three device and SDK combinations, then the switch. After that,
            // zoom and amplification are reapplied for the new camera.
            if (cameraController.camera != null) {
                if (flashOn) {
                    turnOffFlash();
                }
                int sdkVersion = Build.VERSION.SDK_INT;
                if (sdkVersion > Build.VERSION_CODES.Q && Build.MANUFACTURER.equalsIgnoreCase("Oneplus")) {
                    setupPreview();
                } else if (sdkVersion > Build.VERSION_CODES.Q && Build.MANUFACTURER.equalsIgnoreCase("Realme")) {
                    setupPreview();
                }
                if (sdkVersion == Build.VERSION_CODES.P && Build.MANUFACTURER.equalsIgnoreCase("Motorola")) {
                    setupPreview();
                }

                cameraController.switchCamera();

                applyZoom();
                setAmplification(amplification);
            }
            return;
        }
        if (id == R.id.pcpe_id_f_toggle) {
            // Keeps the toggle state and the compass visibility in step. The value is saved in
            // onPause.
            compassEnabled = !compassEnabled;
            compassToggle.setChecked(compassEnabled);
            if (compassEnabled) {
                compassView.setVisibility(View.VISIBLE);
            } else {
                compassView.setVisibility(View.GONE);
            }
        }
        if (id == R.id.pcpe_id_f_imgAutoFocus) {
            Toast.makeText(this, "To turn on auto-focus, press the screen!", Toast.LENGTH_LONG).show();
            // The toast shows on every tap, whichever way the flag goes.
            autoFocusEnabled = !autoFocusEnabled;
            autoFocusButton.setSelected(autoFocusEnabled);
        }
        if (id == R.id.pcpe_id_f_imgCreation) {
            try {

                // null means refreshThumbnail found no path, and an empty string does nothing. The
                // catch below also swallows any failure to start the share screen.
                if (lastMediaPath == null) {
                    Toast.makeText(this, "First, take a picture or record a video. Then, save it.", Toast.LENGTH_SHORT).show();
                } else if (!lastMediaPath.equals("")) {
                    // "file:///" + an absolute path holds "////" and is cut back to the absolute path.
                    // If nothing follows it, parts[1] throws and the catch below swallows it.
                    if (lastMediaPath.contains("////")) {
                        String[] parts = lastMediaPath.split("////");
                        lastMediaPath = "/" + parts[1];
                    }
                    // Any path containing .jpg opens as Images and everything else as Videos.
                    // LayoutUtil.mode is set to 0 before the share screen starts.
                    if (lastMediaPath.contains(".jpg")) {
                        mediaType = "Images";
                    } else {
                        mediaType = "Videos";
                    }
                    LayoutUtil.mode = 0;
                    Intent intent = new Intent(this, PCPE_ACT_SHARE.class);
                    intent.putExtra("path", lastMediaPath);
                    intent.putExtra("type", mediaType);
                    startActivity(intent);
                }
            } catch (Exception ignore) {
            }
            return;
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView. The back callback is registered against this
        // activity's lifecycle, so it is removed when the activity is destroyed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pcpe_file_act_video);
        BackPressHandler backPressHandler = new BackPressHandler(this);
        getOnBackPressedDispatcher().addCallback(this, backPressHandler);
        try {
            // canLoadAds chooses between a banner with a wait dialog and a collapsed banner row.
            // Any exception in either branch is rethrown unchecked.
            if (PCPE_GLOBAL.canLoadAds(PCPE_ACT_ZOOM_VIDEO.this)) {
                // Non-cancelable wait dialog; only the ad listener's onAdFailedToLoad and onAdLoaded
                // dismiss it. When ads are off, the banner row gets height 0 instead.
                loadingDialog = ProgressDialog.show(PCPE_ACT_ZOOM_VIDEO.this, "", "Please wait...", true);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                adContainer = findViewById(R.id.pcpe_id_f_ads_frame);

                // The banner is built in code with the banner_ads unit id and a standard banner
                // size, asked to load, then added to the frame. Its listener is attached after
                // loadAd.
                adView = new AdView(PCPE_ACT_ZOOM_VIDEO.this);
                adView.setAdUnitId(getString(R.string.banner_ads));
                adView.setAdSize(AdSize.BANNER);

                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                AdRequest adRequest = new AdRequest(requestBuilder);
                adView.loadAd(adRequest);

                adContainer.addView(adView);

                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        Log.d("Admob_ads_check", "Banner---onAdFailedToLoad: " + "clicks");
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d("Admob_ads_check", "Banner---onAdFailedToLoad: " + adError);
                        // Both callbacks check the dialog, so whichever comes first closes it and
                        // the other does nothing.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        Log.d("Admob_ads_check", "Banner---onAdLoad: ");
                    }
                });

            } else {
                findViewById(R.id.pcpe_id_f_rel_banner).getLayoutParams().height = 0;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        this.cameraSwitchButton = findViewById(R.id.pcpe_id_f_imgCameraSwitch);
        filterPanel = findViewById(R.id.pcpe_id_f_linFilter);
        slightLabel = findViewById(R.id.pcpe_id_f_txtSlight);
        filmyLabel = findViewById(R.id.pcpe_id_f_txtFilmy);
        sunshineLabel = findViewById(R.id.pcpe_id_f_txtSunShine);
        pricksLabel = findViewById(R.id.pcpe_id_f_txtPricks);
        freshyLabel = findViewById(R.id.pcpe_id_f_txtFreshy);
        previewContainer = findViewById(R.id.pcpe_id_f_rel2);
        zoomLabel = findViewById(R.id.pcpe_id_f_txtZoom2);
        zoomValue = findViewById(R.id.pcpe_id_f_txtZoom1);
        amplifierLabel = findViewById(R.id.pcpe_id_f_txtAmplifire1);
        amplifierDigits = findViewById(R.id.pcpe_id_f_txtAmplifire2);
        autoFocusButton = findViewById(R.id.pcpe_id_f_imgAutoFocus);
        resetAllButton = findViewById(R.id.pcpe_id_f_resetAll1);
        effectsButton = findViewById(R.id.pcpe_id_f_imgEffects);
        compassToggle = findViewById(R.id.pcpe_id_f_toggle);
        timerText = findViewById(R.id.pcpe_id_f_txttimer);
        fadeView = findViewById(R.id.pcpe_id_f_v2);
        previewContainerMain = findViewById(R.id.pcpe_id_f_rel_main);
        focusViewer = findViewById(R.id.pcpe_id_f_focusViewer);
        flashButton = findViewById(R.id.pcpe_id_f_imgFlashlight);
        captureButton = findViewById(R.id.pcpe_id_f_imgCamClick);
        videoButton = findViewById(R.id.pcpe_id_f_imgVideoClick);
        // The view stored here goes into the static lastThumbnail field.
        lastThumbnail = findViewById(R.id.pcpe_id_f_imgCreation);
        timerIcon = findViewById(R.id.pcpe_id_f_img_auto_focus);
        compassView = findViewById(R.id.pcpe_id_f_imgAutoFocusMain);
        activeArray[0] = R.drawable.pcpe_draw_img_29;
        activeArray[1] = R.drawable.pcpe_draw_img_27;
        activeArray[2] = R.drawable.pcpe_draw_img_25;
        activeArray[3] = R.drawable.pcpe_draw_img_26;
        inactiveArray[0] = R.drawable.pcpe_draw_img_20;
        inactiveArray[1] = R.drawable.pcpe_draw_img_24;
        inactiveArray[2] = R.drawable.pcpe_draw_img_23;
        inactiveArray[3] = R.drawable.pcpe_draw_img_19;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        previewWidth = displayMetrics.widthPixels;
        // The preview height follows 16:9 from the screen width in integer math: 1080 gives 1920
        // and 720 gives 1280.
        previewHeight = (previewWidth * 16) / 9;

        autoFocusButton.setOnClickListener(this);
        resetAllButton.setOnClickListener(this);
        compassToggle.setOnClickListener(this);


        flashButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        lastThumbnail.setOnClickListener(this);
        findViewById(R.id.pcpe_id_f_imgReset).setOnClickListener(this);

        // The four zoom and amplifier buttons use touchListener rather than click, so holding them
        // repeats.
        findViewById(R.id.pcpe_id_f_imgZoom1Add).setOnTouchListener(touchListener);
        findViewById(R.id.pcpe_id_f_imgZoom2Minus).setOnTouchListener(touchListener);
        findViewById(R.id.pcpe_id_f_imgAmplifire1Plus).setOnTouchListener(touchListener);
        findViewById(R.id.pcpe_id_f_imgAmplifire2Minus).setOnTouchListener(touchListener);
        levelButton = findViewById(R.id.pcpe_id_f_imgLevel);
        timerButton = findViewById(R.id.pcpe_id_f_imgTimer);
        timerViewer = findViewById(R.id.pcpe_id_f_timerViewer);

        LayoutUtil.setViewSize(PCPE_ACT_ZOOM_VIDEO.this, findViewById(R.id.pcpe_id_f_relButtons), 1080, 194);
        LayoutUtil.setViewSize(PCPE_ACT_ZOOM_VIDEO.this, findViewById(R.id.pcpe_id_f_linFilter), 1080, 124);
        LayoutUtil.setViewSize(PCPE_ACT_ZOOM_VIDEO.this, findViewById(R.id.pcpe_id_f_resetAll1), 136, 150);
        LayoutUtil.setViewSize(PCPE_ACT_ZOOM_VIDEO.this, findViewById(R.id.pcpe_id_f_zoom2), 270, 82);

        timerViewer.setText("");
        // SensorController sends pitch and roll to onAngleChanged once onStart registers it. The
        // accelerometer registered below is separate and feeds onSensorChanged at the normal rate.
        sensorController = new SensorController(this);
        altitudeIndicator = findViewById(R.id.pcpe_id_f_indicatorZoom);

        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);

        cameraController = new CameraController(this);
        cameraSwitchButton.setOnClickListener(this);
        // With fewer than two cameras, the switch button is hidden.
        if (cameraController.cameraCount < 2) {
            cameraSwitchButton.setVisibility(View.INVISIBLE);
        }
        // Runs the switch branch of onClick at once, before the saved zoom is loaded below. That
        // branch acts only if a camera is already open, and the same steps run again at the end of
        // onCreate.
        cameraSwitchButton.performClick();

        // Flips the level indicator, which starts hidden.
        levelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (levelPanelHidden) {
                    altitudeIndicator.setVisibility(View.VISIBLE);
                    levelPanelHidden = false;
                } else {
                    altitudeIndicator.setVisibility(View.GONE);
                    levelPanelHidden = true;
                }
            }
        });
        timerButton.setOnClickListener(new TimerDialogOpener(this));
        // Flips the filter panel. Arming a recording also hides the panel and sets the flag.
        effectsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (effectsPanelHidden) {
                    filterPanel.setVisibility(View.VISIBLE);
                    effectsPanelHidden = false;
                } else {
                    filterPanel.setVisibility(View.INVISIBLE);
                    effectsPanelHidden = true;
                }
            }
        });
        // Each of the five labels highlights itself and sets one camera white-balance mode: auto,
        // cloudy-daylight, daylight, fluorescent or incandescent.
        slightLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                highlightLabel(slightLabel);
                if (cameraController != null) {
                    cameraController.setWhiteBalance("auto");
                }
            }
        });


        try {
            // Switching the system to manual brightness needs write-settings access. If the call
            // throws, the exception is printed and startup continues.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            // This read's result is not kept. originalBrightness comes from the read below, which
            // falls back to -1.
            Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        originalBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);


        filmyLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                highlightLabel(filmyLabel);
                if (cameraController != null) {
                    cameraController.setWhiteBalance("cloudy-daylight");
                }
            }
        });
        sunshineLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                highlightLabel(sunshineLabel);
                if (cameraController != null) {
                    cameraController.setWhiteBalance("daylight");
                }
            }
        });
        pricksLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                highlightLabel(pricksLabel);
                if (cameraController != null) {
                    cameraController.setWhiteBalance("fluorescent");
                }
            }
        });
        freshyLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                highlightLabel(freshyLabel);
                if (cameraController != null) {
                    cameraController.setWhiteBalance("incandescent");
                }
            }
        });


        // Orientation ranges are told apart but not acted on
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public final void onOrientationChanged(int orientation) {
                if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
                    // Each range spans 40 degrees around 0, 90, 180 or 270, and readings between
                    // the ranges fall through.
                    if (orientation >= 340 || orientation < 20) {
                    } else if (orientation >= 70 && orientation < 110) {

                    } else if (orientation >= 160 && orientation < 200) {

                    } else if (orientation >= 250 && orientation < 290) {

                    }
                }
            }
        };
        // Checks the device feature, not the current camera. The flash branch of onClick uses this
        // value.
        hasFlash = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        // One Timer for recording ticks, cancelled in onDestroy.
        recordingTimer = new Timer();

        // Keys and defaults match what onPause writes.
        zoomLevel = getSharedPreferences("Telescope", MODE_PRIVATE).getFloat("currentZoom", 1.0f);
        zoomScale = getSharedPreferences("Telescope", MODE_PRIVATE).getFloat("currentScale", 1.0f);
        autoFocusEnabled = getSharedPreferences("Telescope", MODE_PRIVATE).getBoolean("autoFocusEnabled", true);
        compassEnabled = getSharedPreferences("Telescope", MODE_PRIVATE).getBoolean("compassEnabled", true);
        currentEffect = PrefsUtil.getPrefInt(this, "currentEffect");
        cameraController.loadSettings(this);
        autoFocusButton.setSelected(autoFocusEnabled);
        compassToggle.setChecked(compassEnabled);
        if (compassEnabled) {
            compassView.setVisibility(View.VISIBLE);
        } else {
            compassView.setVisibility(View.GONE);
        }
        // The container is rescaled only when the screen_views resource is false, and only once,
        // after its first layout.
        if (!getResources().getBoolean(R.bool.screen_views)) {
            previewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    // The listener removes itself first, so later layouts don't rescale again.
                    previewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (previewOriginY == 0.0f) {
                        previewOriginY = previewContainer.getY();
                    }
                    // The drawable is decoded only to read its width.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pcpe_draw_img_4);
                    if (previewWidth != bitmap.getWidth()) {
                        // Scales the container to screen width relative to the drawable's decoded
                        // width. Screen 1080 and bitmap 720 give scaleFactor = 1.5 and an X offset of
                        // 180, and Y moves by |h * 1.5 - h| / 2 from the stored origin.
                        float scaleFactor = (float) previewWidth / bitmap.getWidth();
                        previewContainer.setScaleX(scaleFactor);
                        previewContainer.setScaleY(scaleFactor);
                        previewContainer.setX((previewWidth - bitmap.getWidth()) / 2.0f);
                        previewContainer.setY(Math.abs(((previewContainer.getHeight() * scaleFactor) - previewContainer.getHeight()) / 2.0f) + previewOriginY);
                    } else {
                        previewContainer.setX(0.0f);
                    }
                }
            });
        }
        // Repeats the camera-switch steps from onClick, now with the saved zoom and amplification.
        if (cameraController.camera != null) {
            if (flashOn) {
                turnOffFlash();
            }
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion > Build.VERSION_CODES.Q && Build.MANUFACTURER.equalsIgnoreCase("Oneplus")) {
                setupPreview();
            } else if (sdkVersion > Build.VERSION_CODES.Q && Build.MANUFACTURER.equalsIgnoreCase("Realme")) {
                setupPreview();
            }

            if (sdkVersion == Build.VERSION_CODES.P && Build.MANUFACTURER.equalsIgnoreCase("Motorola")) {
                setupPreview();
            }
            cameraController.switchCamera();
            applyZoom();
            setAmplification(amplification);
        }
    }


    @Override
    public final void onDestroy() {
        // Destroys the banner, unregisters the accelerometer listener from onCreate and cancels
        // the recording Timer.
        try {
            if (adView != null) adView.destroy();
        } catch (Exception ignore) {
        }
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
        recordingTimer.cancel();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        try {
            if (adView != null) adView.pause();
        } catch (Exception ignore) {
        }
        // The flash is turned off and any recording stopped while the camera is still open. Then
        // the camera and the preview are released, and removing the preview lets onResume add a
        // fresh one.
        super.onPause();
        turnOffFlash();
        if (autoFocusTimer != null) {
            autoFocusTimer.cancel();
            autoFocusTimer = null;
        }
        // A recording ended by pausing is stopped, listed and registered like one stopped by hand.
        stopRecording();
        cameraController.releaseCamera();
        if (cameraPreview != null) {
            cameraPreview.release();
            previewContainerMain.removeView(cameraPreview);
        }
        orientationListener.disable();
        // Settings are saved on every pause. putPrefInt takes the value before the key, unlike the
        // float and boolean calls.
        PrefsUtil.putPrefFloat(this, "currentZoom", zoomLevel);
        PrefsUtil.putPrefFloat(this, "currentScale", zoomScale);
        PrefsUtil.putPrefBoolean(this, "autoFocusEnabled", autoFocusEnabled);
        PrefsUtil.putPrefBoolean(this, "compassEnabled", compassEnabled);
        PrefsUtil.putPrefInt(this, currentEffect, "currentEffect");
        cameraController.saveSettings(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted only if every result is PERMISSION_GRANTED. An empty array, as for an
        // interrupted request, counts as granted.
        boolean granted = true;
        int index = 0;
        while (true) {
            if (index >= grantResults.length) {
                break;
            } else if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            } else {
                index++;
            }
        }
        // Code 100 is focusThenCapture's storage request, and 200 retries toggleVideoRecording the
        // same way. Both wait one second and act only if a preview exists, and a denial does
        // nothing.
        if (requestCode == 100) {
            if (granted) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (cameraPreview != null) {
                            focusThenCapture();
                        }
                    }
                }, 1000);
            }
        } else if (requestCode != 200) {
        } else {
            if (granted) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (cameraPreview != null) {
                            toggleVideoRecording();
                        }
                    }
                }, 1000);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A marker left over from before the pause is hidden.
        this.focusViewer.setVisibility(View.GONE);
        try {
            // Preview first so previewView is set for the camera. Filters come after openCamera
            // because applyZoom reads the camera's parameters.
            setupPreview();
            this.cameraController.openCamera();
            setupFilters();
            EffectFilter effect = this.effectFilter;
            if (effect != null) {
                // The effect stage starts at zero intensity on every resume.
                effect.intensity = 0.0f;
                effect.runOnDraw(new FloatUniformTask(effect, effect.intensityLocation, 0.0f));
            }
            setAmplification(this.amplification);
            if (this.orientationListener.canDetectOrientation()) {
                this.orientationListener.enable();
            }

            // The autofocus task runs every 500 ms from now and is given this activity.
            if (this.autoFocusTimer == null) {
                this.autoFocusTimer = new Timer();
                this.autoFocusTimer.schedule(new AutoFocusTask(this), 0, 500);
            }
            refreshThumbnail(false);
            // SelectedPaths is emptied after the thumbnail reads it. lastMediaPath keeps the old
            // item until a new capture refreshes it.
            SelectedPaths.getInstance().paths.clear();
            // Always leaves through the catch below, which resumes the banner
            throw new NullPointerException();
        } catch (Exception e) {
            try {
                    if (adView != null) adView.resume();
            } catch (Exception ignore) {
            }
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registers SensorController only if it isn't already wired to this activity. The rate is
        // a 16000 microsecond sampling period, about 62 readings a second.
        if (sensorController.listener != this) {
            sensorController.listener = this;
            Sensor sensor = sensorController.sensor;
            if (sensor != null) {
                sensorController.sensorManager.registerListener(sensorController, sensor, 16000);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Unregistering and clearing the listener lets the next onStart register again.
        sensorController.sensorManager.unregisterListener(sensorController);
        sensorController.listener = null;
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        float z = sensorEvent.values[2];
        // The first reading seeds the stored values, so it yields zero deltas.
        if (!this.sensorInitialized) {
            this.lastSensorX = x;
            this.lastSensorY = y;
            this.lastSensorZ = z;
            this.sensorInitialized = true;
        }
        float deltaX = Math.abs(this.lastSensorX - x);
        float deltaY = Math.abs(this.lastSensorY - y);
        float deltaZ = Math.abs(this.lastSensorZ - z);
        // A change above 0.5 on any axis counts as motion only while autoFocusEnabled is true. For
        // example, x going from 0.2 to 0.8 is a change of 0.6. The stored values update on every
        // reading, so only the change since the last reading counts.
        if (autoFocusEnabled && (deltaX > 0.5d || deltaY > 0.5d || deltaZ > 0.5d)) {
            this.motionDetected = true;
            this.lastTouchTime = new Date().getTime();
        }
        this.lastSensorX = x;
        this.lastSensorY = y;
        this.lastSensorZ = z;
    }

    /**
     * zoomLevel is the requested zoom, kept in 1..1000 by the buttons. amplification stays in
     * -2..5 through setAmplification. zoomScale is the GL share of the zoom, set by applyZoom. All
     * three are read back in onCreate.
     */
    public float zoomLevel = 1.0f;
    public float amplification = 0.0f;
    public float zoomScale = 1.0f;
    /**
     * Set in onCreate and shown or hidden by the level button. onAngleChanged feeds it pitch and
     * roll.
     */
    public PCPE_EFFECT_ALTTITUDE_INDICATOR altitudeIndicator;

    /**
     * Applies one step of a held zoom or amplifier button and reposts itself every 100 ms while
     * touchZoomActive holds. Each tick raises zoomStep by 0.1, so the steps are 0.1, 0.2, 0.3 and
     * so on, and ten ticks add 5.5 in total. The first call after release only resets zoomStep to
     * 0.1 and stops.
     */
    public void pcpe_mtd_touchedView(View view) {
        if (!touchZoomActive) {
            zoomStep = 0.1f;
        } else {
            int viewId = view.getId();
            if (viewId == R.id.pcpe_id_f_imgAmplifire2Minus) {
                setAmplification(amplification - zoomStep);
            } else if (viewId == R.id.pcpe_id_f_imgAmplifire1Plus) {
                setAmplification(amplification + zoomStep);
            } else if (viewId == R.id.pcpe_id_f_imgZoom2Minus) {
                // Zoom is clamped to 1..1000, and zoomScale is set to the same value before
                // applyZoom splits it between camera and GL.
                zoomLevel -= zoomStep;
                if (zoomLevel > 1000.0f) {
                    zoomLevel = 1000.0f;
                } else if (zoomLevel < 1.0f) {
                    zoomLevel = 1.0f;
                }
                zoomScale = zoomLevel;
                applyZoom();
            } else if (viewId == R.id.pcpe_id_f_imgZoom1Add) {
                zoomLevel += zoomStep;
                if (zoomLevel > 1000.0f) {
                    zoomLevel = 1000.0f;
                } else if (zoomLevel < 1.0f) {
                    zoomLevel = 1.0f;
                }
                zoomScale = zoomLevel;
                applyZoom();
            }
            // Repeat while the button is held, speeding up each time
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    zoomStep += 0.1d;
                    pcpe_mtd_touchedView(view);
                }
            }, 100);
        }
    }

    /**
     * These four callbacks are left empty.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onAngleChanged(float pitch, float roll) {
        // Pushes pitch and roll into the level indicator and asks it to redraw.
        altitudeIndicator.pitch = pitch;
        altitudeIndicator.roll = roll;
        altitudeIndicator.invalidate();
    }

}
