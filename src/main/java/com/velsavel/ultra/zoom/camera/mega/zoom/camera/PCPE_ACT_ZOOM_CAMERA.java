/*
 * Runs the full-screen zoom camera screen. onResume adds a CameraGLView, opens the camera through
 * CameraController and builds the filter chain: transform for zoom, amplifier for gain, effect,
 * then encoder for video. onPause stops any recording, releases the camera, removes the view and
 * saves zoom, toggles and effect. Zoom is split between the camera's hardware zoom index and a GL
 * scale for ratios past its largest. Photos and videos start after the CounterPrefs self-timer
 * delay, and their paths go first in SelectedPaths, which feeds the thumbnail and the share
 * screen.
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
import android.content.SharedPreferences;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import androidx.appcompat.app.AppCompatActivity;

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

import filters.AmplifierFilter;
import filters.FilterGroup;
import filters.FloatUniformTask;
import filters.MatrixUniformTask;
import filters.TransformFilter;

import preview.CameraGLView;

import app.fileviewer.CameraController;
import app.fileviewer.CounterPrefs;
import util.EffectFilter;
import app.fileviewer.EncoderRenderer;
import app.fileviewer.EncoderStartTask;
import app.fileviewer.LayoutUtil;
import util.PeriodicCheckTask;
import app.fileviewer.PrefsUtil;
import util.RecordingTimerTask;
import app.fileviewer.MediaScanCallback;
import app.fileviewer.SelectedPaths;
import app.fileviewer.StopRecordingTask;

/**
 * The three SeekBar callbacks at the end are empty. SensorEventListener gets the accelerometer
 * registered in onCreate. SensorController.SensorListener gets pitch and roll while onStart has
 * set this as orientationSensorHelper's listener.
 */
public class PCPE_ACT_ZOOM_CAMERA extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, SensorEventListener, SensorController.SensorListener {
    /**
     * Created only when PCPE_GLOBAL.canLoadAds allows it in onCreate. The pause, resume and
     * destroy calls check adView for null first.
     */
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * True from the delayed start in toggleVideoRecording until stopVideoRecording. A second start
     * scheduled during the self-timer wait checks it and does nothing. While it is set,
     * autoFocusAndCapture saves a frame without focusing.
     */
    public boolean recording;
    /**
     * Last stage of the filter chain built in setupFilters. The encoder start and stop are queued
     * on it through runOnDraw instead of being called directly.
     */
    public EncoderRenderer videoRecorderHelper;
    /**
     * Path of the video being recorded. It is built in the delayed start of toggleVideoRecording
     * and read by stopVideoRecording for SelectedPaths and MediaStore.
     */
    public File videoFile;
    public EffectFilter effectFilter;
    /**
     * Schedules RecordingTimerTask during a recording. It is cancelled only in onDestroy, apart
     * from sensorTimer, which onPause handles.
     */
    public Timer timer;
    /**
     * Non-cancelable wait dialog, shown only while a banner is loading.
     */
    public ProgressDialog loadingDialog;
    public LinearLayout filterLayout;
    public TextView slightLabel;
    public TextView filmyLabel;
    public TextView sunShineLabel;
    public TextView pricksLabel;
    public TextView freshyLabel;
    /**
     * Tracks filterLayout; effectsButton toggles it, and the start of a recording sets it to true.
     */
    public boolean filterLayoutHidden = false;
    /**
     * Toggled by levelButton to show or hide altitudeIndicator.
     */
    public boolean indicatorHidden = true;
    public ImageView levelButton;
    public PCPE_EFFECT_ALTTITUDE_INDICATOR altitudeIndicator;
    /**
     * Static. refreshLastThumbnail sets it from the first SelectedPaths entry, and the thumbnail
     * click reads it to open the share screen. null means nothing has been captured, and the click
     * then only shows a hint.
     */
    public static String lastMediaPath;
    public static ImageView lastThumbnail;
    public String mediaType;
    public RelativeLayout previewContainer;
    /**
     * Receives the zoom matrix from applyZoom. It stays null until setupFilters runs, and
     * applyZoom then skips both the matrix and the labels.
     */
    public TransformFilter transformFilter;
    public final int[] activeArray = new int[4];
    public final int[] inactiveArray = new int[4];
    /**
     * Cycled through 0..3 by the resetAll1 button, loaded in onCreate and saved in onPause.
     */
    public int currentEffect;
    public TextView timerText;
    /**
     * Set back to 0, with the 00:00:00 text, when a recording stops.
     */
    public long elapsedTime = 0;
    public ImageView switchButton;
    public TextView amplifierLabel;
    public TextView amplifierValueText;
    public TextView zoomLabel;
    public TextView zoomValueText;
    /**
     * System screen brightness read in onCreate, or -1 when the setting is missing.
     */
    public float brightness;
    /**
     * When true, accelerometer movement marks motionDetected. When false, tapping the preview sets
     * a manual focus area instead. It defaults to true from preferences and is saved in onPause.
     */
    public boolean autoFocusEnabled;
    public TextView countdownText;
    public View overlayView;
    /**
     * The marker-hiding runnable is posted only from the focus failure path. Each new tap removes
     * it first, so an earlier post cannot hide the new marker.
     */
    public final Handler focusHandler = new Handler();
    public final Runnable hideFocusRunnable = () -> this.focusViewer.setVisibility(View.GONE);
    public RelativeLayout mainLayout;
    public ImageView focusViewer;
    /**
     * Hold-to-repeat for the zoom and amplifier plus/minus buttons. DOWN starts the repeat loop in
     * pcpe_mtd_touchedView; UP or CANCEL clears touchPressed, which ends the loop at its next 100
     * ms tick.
     * Returning true consumes the event, so these views get no click callbacks.
     */
    public final View.OnTouchListener touchListener = (view, event) -> {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            this.touchPressed = true;
            view.setPressed(true);
            pcpe_mtd_touchedView(view);

        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.touchPressed = false;

            // Clears the pressed look 100 ms after release through ResetPressedRunnable.
            new Handler().postDelayed(new ResetPressedRunnable(view), 100);
        }

        return true;
    };
    /**
     * Set on DOWN and cleared on UP or CANCEL by touchListener. The repeat loop in
     * pcpe_mtd_touchedView stops at the first tick that finds it false.
     */
    public boolean touchPressed = false;
    /**
     * Grows by 0.1 on each 100 ms tick while a button is held, and goes back to 0.1 when the loop
     * sees the release. Holding zoom-plus for about 1 s adds 0.1 + 0.2 + … + 1.0 = 5.5 to
     * zoomRatio.
     */
    public float stepSize = 0.1f;
    public ImageView timerButton;
    public ToggleButton compassToggle;
    public ImageView compassView;
    public boolean compassEnabled;
    public ImageView captureButton;
    /**
     * First measured Y of previewContainer. It is kept so the landscape scaling offset is added to
     * the original position, not to an already shifted one.
     */
    public float baseY = 0f;
    public ImageView resetAllButton;
    public ImageView flashButton;
    public ImageView effectsButton;
    public AmplifierFilter amplifierFilter;
    /**
     * Whether the device reports a camera flash. The flash button only shows a toast when this is
     * false.
     */
    public boolean flashAvailable;
    public ImageView videoButton;
    public OrientationEventListener orientationListener;
    public CameraGLView cameraPreview;
    /**
     * Set in onCreate to the screen width and width * 16 / 9, for example 1080 × 1920. Used as the
     * GL view size and the video encoder size.
     */
    public int previewHeight;
    public int previewWidth;
    /**
     * Requested zoom, kept within 1.0..1000.0 by the plus/minus loop. zoomScale is the extra GL
     * scale on top of the hardware zoom, and applyZoom recomputes it from zoomRatio.
     */
    public float zoomRatio = 1.0f;
    public float zoomScale = 1.0f;
    public ImageView autoFocusButton;
    public ImageView recordingIndicator;
    /**
     * Brightness gain kept within -2.0..5.0 by setAmplifierLevel.
     */
    public float amplifierLevel = 0f;
    public RecordingTimerTask recordingTimerTask;
    public CameraController cameraManager;
    public boolean flashOn;
    /**
     * Both are set by a preview tap while manual focus is on, or by accelerometer movement while
     * autofocus is on. lastTouchTime holds epoch milliseconds.
     */
    public long lastTouchTime;
    public boolean motionDetected;
    /**
     * Runs PeriodicCheckTask every 500 ms. onResume creates it only when it is null, and onPause
     * cancels and nulls it, so each resume starts a fresh Timer.
     */
    public Timer sensorTimer;
    public SensorController orientationSensorHelper;
    /**
     * The first accelerometer sample seeds lastAxisX/Y/Z, so that sample gives zero deltas and
     * never counts as motion.
     */
    public boolean sensorInitialized;
    public float lastAxisX = 0f;
    public float lastAxisY = 0f;
    public float lastAxisZ = 0f;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the camera screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pcpe_file_act_camera);
        // Back presses go to BackPressedHandler, either through the interstitial path or straight
        // to PCPE_ACT_FIRST.
        BackPressedHandler handler = new BackPressedHandler(this);
        getOnBackPressedDispatcher().addCallback(this, handler);
        try {
            // Only with a network: a non-cancelable progress dialog is shown and is dismissed
            // solely from the listener's onAdFailedToLoad and onAdLoaded below, so if neither is
            // called it stays on screen.
            if (PCPE_GLOBAL.canLoadAds(this)) {
                loadingDialog = ProgressDialog.show(this, "", "Please wait...", true);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                adContainer = findViewById(R.id.pcpe_id_f_ads_frame);
                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.banner_ads));
                adView.setAdSize(AdSize.BANNER);
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                // The request is built from the builder and loaded before the view is added to the
                // container. The listener is attached after both.
                AdRequest adRequest = new AdRequest(adRequestBuilder);
                adView.loadAd(adRequest);
                adContainer.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        Log.d("Admob_ads_check", "Banner---onAdFailedToLoad: clicks");
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.d("Admob_ads_check", "Banner---onAdFailedToLoad: " + error);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLoaded() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        Log.d("Admob_ads_check", "Banner---onAdLoad: ");
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
            } else {
                // Without ads, the banner row collapses to height 0 so the camera UI takes its
                // space.
                findViewById(R.id.pcpe_id_f_rel_banner).getLayoutParams().height = 0;
            }
        } catch (Exception e) {
           // Any failure while setting up ads is rethrown unchecked and ends onCreate.
           throw new RuntimeException(e);
        }

        switchButton = findViewById(R.id.pcpe_id_f_imgCameraSwitch);
        filterLayout = findViewById(R.id.pcpe_id_f_linFilter);
        slightLabel = findViewById(R.id.pcpe_id_f_txtSlight);
        filmyLabel = findViewById(R.id.pcpe_id_f_txtFilmy);
        sunShineLabel = findViewById(R.id.pcpe_id_f_txtSunShine);
        pricksLabel = findViewById(R.id.pcpe_id_f_txtPricks);
        freshyLabel = findViewById(R.id.pcpe_id_f_txtFreshy);
        previewContainer = findViewById(R.id.pcpe_id_f_rel2);
        zoomLabel = findViewById(R.id.pcpe_id_f_txtZoom2);
        zoomValueText = findViewById(R.id.pcpe_id_f_txtZoom1);
        amplifierLabel = findViewById(R.id.pcpe_id_f_txtAmplifire1);
        amplifierValueText = findViewById(R.id.pcpe_id_f_txtAmplifire2);
        autoFocusButton = findViewById(R.id.pcpe_id_f_imgAutoFocus);
        resetAllButton = findViewById(R.id.pcpe_id_f_resetAll1);
        effectsButton = findViewById(R.id.pcpe_id_f_imgEffects);
        compassToggle = findViewById(R.id.pcpe_id_f_toggle);
        timerText = findViewById(R.id.pcpe_id_f_txttimer);
        overlayView = findViewById(R.id.pcpe_id_f_v2);
        mainLayout = findViewById(R.id.pcpe_id_f_rel_main);
        focusViewer = findViewById(R.id.pcpe_id_f_focusViewer);
        flashButton = findViewById(R.id.pcpe_id_f_imgFlashlight);
        captureButton = findViewById(R.id.pcpe_id_f_imgCamClick);
        videoButton = findViewById(R.id.pcpe_id_f_imgVideoClick);
        lastThumbnail = findViewById(R.id.pcpe_id_f_imgCreation);
        recordingIndicator = findViewById(R.id.pcpe_id_f_img_auto_focus);
        compassView = findViewById(R.id.pcpe_id_f_imgAutoFocusMain);
        activeArray[0] = R.drawable.pcpe_draw_img_29;
        activeArray[1] = R.drawable.pcpe_draw_img_27;
        activeArray[2] = R.drawable.pcpe_draw_img_25;
        activeArray[3] = R.drawable.pcpe_draw_img_26;
        inactiveArray[0] = R.drawable.pcpe_draw_img_20;
        inactiveArray[1] = R.drawable.pcpe_draw_img_24;
        inactiveArray[2] = R.drawable.pcpe_draw_img_23;
        inactiveArray[3] = R.drawable.pcpe_draw_img_19;
        // Screen width in pixels decides the preview size below.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        previewWidth = screenWidth;
        // Integer math: 1080 gives 1920 and 720 gives 1280.
        previewHeight = screenWidth * 16 / 9;
        // These views share this activity's onClick, which branches on the view id.
        autoFocusButton.setOnClickListener(this);
        resetAllButton.setOnClickListener(this);
        compassToggle.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        lastThumbnail.setOnClickListener(this);
        findViewById(R.id.pcpe_id_f_imgReset).setOnClickListener(this);
        // The four plus/minus buttons use touchListener for hold-to-repeat instead of clicks.
        findViewById(R.id.pcpe_id_f_imgZoom1Add).setOnTouchListener(touchListener);
        findViewById(R.id.pcpe_id_f_imgZoom2Minus).setOnTouchListener(touchListener);
        findViewById(R.id.pcpe_id_f_imgAmplifire1Plus).setOnTouchListener(touchListener);
        findViewById(R.id.pcpe_id_f_imgAmplifire2Minus).setOnTouchListener(touchListener);
        levelButton = findViewById(R.id.pcpe_id_f_imgLevel);
        timerButton = findViewById(R.id.pcpe_id_f_imgTimer);
        countdownText = findViewById(R.id.pcpe_id_f_timerViewer);
        LayoutUtil.setViewSize(this, findViewById(R.id.pcpe_id_f_relButtons), 1080, 194);
        LayoutUtil.setViewSize(this, findViewById(R.id.pcpe_id_f_linFilter), 1080, 124);
        LayoutUtil.setViewSize(this, findViewById(R.id.pcpe_id_f_resetAll1), 136, 150);
        LayoutUtil.setViewSize(this, findViewById(R.id.pcpe_id_f_zoom2), 270, 82);
        countdownText.setText("");
        // Registered in onStart and unregistered in onStop, and it reports pitch and roll to
        // onAngleChanged.
        orientationSensorHelper = new SensorController(this);
        altitudeIndicator = findViewById(R.id.pcpe_id_f_indicatorZoom);
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer feeds onSensorChanged at normal rate. It is unregistered in onDestroy,
        // not onPause, so it keeps delivering while the screen is paused.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        cameraManager = new CameraController(this);
        switchButton.setOnClickListener(this);
        // With fewer than two cameras the button is hidden, but performClick below still runs its
        // listener.
        if (cameraManager.cameraCount < 2) {
            switchButton.setVisibility(View.INVISIBLE);
        }
        // Runs the switch-camera branch of onClick immediately. That branch does nothing unless
        // cameraManager already holds a camera.
        switchButton.performClick();
        // Toggles the altitude indicator between VISIBLE and GONE.
        levelButton.setOnClickListener(view -> {
            if (indicatorHidden) {
                altitudeIndicator.setVisibility(View.VISIBLE);
                indicatorHidden = false;
            } else {
                altitudeIndicator.setVisibility(View.GONE);
                indicatorHidden = true;
            }
        });

        // Opens the self-timer picker, which stores the delay used by photo and video starts.
        timerButton.setOnClickListener(new TimerDialogClickListener(this));
        // INVISIBLE keeps the filter row's layout space while it is hidden.
        effectsButton.setOnClickListener(view -> {
            if (filterLayoutHidden) {
                filterLayout.setVisibility(View.VISIBLE);
                filterLayoutHidden = false;
            } else {
                filterLayout.setVisibility(View.INVISIBLE);
                filterLayoutHidden = true;
            }
        });
        // Each of the five labels highlights itself and sets one white-balance mode on the camera:
        // slight auto, filmy cloudy daylight, sunshine daylight, pricks fluorescent and freshy
        // incandescent.
        slightLabel.setOnClickListener(view -> {
            highlightFilterLabel(slightLabel);
            if (cameraManager != null) {
                cameraManager.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            }
        });
        try {
            // Sets the system brightness mode to manual; writing system settings without the
            // needed permission throws, and that is only logged.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // The third argument makes a missing setting return -1 instead of throwing.
        this.brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);

        filmyLabel.setOnClickListener(view -> {
            highlightFilterLabel(filmyLabel);
            if (cameraManager != null) {
                cameraManager.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_CLOUDY_DAYLIGHT);
            }
        });
        sunShineLabel.setOnClickListener(view -> {
            highlightFilterLabel(sunShineLabel);
            if (cameraManager != null) {
                cameraManager.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_DAYLIGHT);
            }
        });
        pricksLabel.setOnClickListener(view -> {
            highlightFilterLabel(pricksLabel);
            if (cameraManager != null) {
                cameraManager.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_FLUORESCENT);
            }
        });
        freshyLabel.setOnClickListener(view -> {
            highlightFilterLabel(freshyLabel);
            if (cameraManager != null) {
                cameraManager.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_INCANDESCENT);
            }
        });
        // Enabled in onResume when orientation can be detected, and disabled in onPause.
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return;
                if (orientation >= 340 || orientation < 20) {
                } else if (orientation >= 70 && orientation < 110) {
                } else if (orientation >= 160 && orientation < 200) {
                } else if (orientation >= 250 && orientation < 290) {
                }
            }
        };
        flashAvailable = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        timer = new Timer();
        // Loads the last zoom, scale, toggles and effect, with defaults 1.0, 1.0, true and true.
        // onPause writes the same keys through PrefsUtil.
        SharedPreferences preferences = getSharedPreferences("Telescope", MODE_PRIVATE);
        zoomRatio = preferences.getFloat("currentZoom", 1.0f);
        zoomScale = preferences.getFloat("currentScale", 1.0f);
        autoFocusEnabled = preferences.getBoolean("autoFocusEnabled", true);
        compassEnabled = preferences.getBoolean("compassEnabled", true);
        currentEffect = PrefsUtil.getPrefInt(this, "currentEffect");
        cameraManager.loadSettings(this);
        // The buttons take the loaded states so they match what onClick will toggle next.
        autoFocusButton.setSelected(autoFocusEnabled);
        compassToggle.setChecked(compassEnabled);
        if (compassEnabled) {
            compassView.setVisibility(View.VISIBLE);
        } else {
            compassView.setVisibility(View.GONE);
        }
        // Runs only when R.bool.screen_views is false. After the first layout pass it scales
        // previewContainer so that a drawable of the reference width fills previewWidth.
        if (!getResources().getBoolean(R.bool.screen_views)) {

            previewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once, so the scaling runs a single time.
                    previewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (baseY == 0) {
                        baseY = previewContainer.getY();
                    }
                    Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.pcpe_draw_img_4);
                    if (previewWidth != bm.getWidth()) {
                        // Example: previewWidth 1080 with a 720 px bitmap gives scale 1.5 and an X
                        // of (1080 − 720) / 2 = 180.
                        float scaleFactor = (float) previewWidth / bm.getWidth();
                        previewContainer.setScaleX(scaleFactor);
                        previewContainer.setScaleY(scaleFactor);
                        previewContainer.setX((previewWidth - bm.getWidth()) / 2.0f);
                        // Scaling grows the view around its center, so Y is pushed down by half
                        // the added height. A 400 px tall view at 1.5 moves down by |600 − 400| /
                        // 2 = 100.
                        previewContainer.setY(baseY + Math.abs((previewContainer.getHeight() * scaleFactor - previewContainer.getHeight()) / 2.0f));
                    } else {
                        previewContainer.setX(0f);
                    }

                }


            });


        }
        // Same steps as the switch-camera branch of onClick: flash off, a new preview view on the
        // listed makers and SDK levels, switch, then reapply zoom and gain.
        if (cameraManager.camera != null) {
            if (flashOn) turnOffFlash();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && Build.MANUFACTURER.equalsIgnoreCase("Oneplus")) {
                createPreviewView();
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && Build.MANUFACTURER.equalsIgnoreCase("Realme")) {
                createPreviewView();
            }
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P && Build.MANUFACTURER.equalsIgnoreCase("Motorola")) {
                createPreviewView();
            }
            cameraManager.switchCamera();
            applyZoom();
            setAmplifierLevel(amplifierLevel);

        }

    }

    /**
     * Builds the chain in the order transform, amplifier, effect, encoder and stores each stage in
     * its field. It then pushes the current zoom and amplifier level into the new filters. It
     * needs cameraPreview from createPreviewView.
     */
    public final void setupFilters(){
        LinkedList filters = new LinkedList<>();
        filters.add(transformFilter = new TransformFilter());
        filters.add(amplifierFilter = new AmplifierFilter());
        effectFilter = new EffectFilter();
        filters.add(effectFilter);
        videoRecorderHelper = new EncoderRenderer();
        filters.add(this.videoRecorderHelper);
        cameraPreview.setFilter(new FilterGroup(filters));
        applyZoom();
        setAmplifierLevel(amplifierLevel);
    }

    /**
     * While recording, it re-enables the controls and stops. Otherwise it disables switching and
     * effects, hides the filter row, and after the CounterPrefs delay creates
     * Pictures/<sdcardviews>/yyyyMMdd_HHmmss.mp4, queues the encoder start at the preview size and
     * starts the 1 s recording timer.
     */
    public final void toggleVideoRecording() {
        if (recording) {
            switchButton.setEnabled(true);
            effectsButton.setEnabled(true);
            resetAllButton.setEnabled(true);
            switchButton.setImageResource(R.drawable.pcpe_draw_img_15);
            Toast.makeText(this,"Shooting Video",Toast.LENGTH_SHORT).show();
            stopVideoRecording();
        } else {
            resetAllButton.setEnabled(true);
            switchButton.setEnabled(false);
            effectsButton.setEnabled(false);
            filterLayoutHidden = true;
            switchButton.setImageResource(R.drawable.pcpe_draw_img_15);
            filterLayout.setVisibility(View.INVISIBLE);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the delay ends. A press during the wait schedules a
                    // second start, which finds recording already true. A camera released in the
                    // meantime skips the start.
                    if (!recording && cameraManager.camera != null) {
                        File videoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.sdcardviews));
                        File mediaFile;
                        // When the folder neither exists nor can be created, mediaFile stays null
                        // and the toast below is shown.
                        if (videoDir.exists() || videoDir.mkdirs()) {
                            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                            mediaFile = new File(videoDir.getPath() + File.separator + timestamp + ".mp4");
                        } else {
                            mediaFile = null;
                        }
                        videoFile = mediaFile;
                        if (videoFile == null) {
                            Toast.makeText(PCPE_ACT_ZOOM_CAMERA.this, "Recording couldn't start because it failed to create a file.", Toast.LENGTH_SHORT).show();
                            switchButton.setEnabled(true);
                            effectsButton.setEnabled(true);
                        } else {
                            // Set before the encoder start is queued, so a press during the timer
                            // task setup goes to the stop branch.
                            recording = true;
                            try {
                                videoRecorderHelper.runOnDraw(new EncoderStartTask(videoRecorderHelper, videoFile.getAbsolutePath(), previewWidth, previewHeight));
                                lastThumbnail.setEnabled(false);
                                switchButton.setEnabled(false);
                                // Any earlier timer task is cancelled, so only one ticks on the
                                // shared Timer.
                                if (recordingTimerTask != null) {
                                    recordingTimerTask.cancel();
                                }
                                recordingTimerTask = new RecordingTimerTask(PCPE_ACT_ZOOM_CAMERA.this);
                                // First tick after 1 s, then one every second.
                                timer.schedule(recordingTimerTask, 1000, 1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }, CounterPrefs.loadCounter(this));
            // The countdown steps every 800 ms after a 1 s wait. With 3000 ms it shows 3s at 1.0
            // s, 2s at 1.8 s, 1s at 2.6 s and is cleared at 3.4 s, where it stops.
            if (CounterPrefs.loadCounter(this) != 0) {
                countdownText.setText("");
                final Handler handler1 = new Handler();
                Runnable runnable = new Runnable() {
                    // Integer division: 3000 gives 3 and 15000 gives 15.
                    int counter = CounterPrefs.loadCounter(PCPE_ACT_ZOOM_CAMERA.this) / 1000;

                    @Override
                    public void run() {
                        countdownText.setText(counter + "s");
                        counter--;

                        if (counter < 0) {
                            counter = 0;
                            countdownText.setText("");
                            return;
                        }

                        handler1.postDelayed(this, 800);
                    }
                };

                handler1.postDelayed(runnable, 1000);
            }
        }
    }

    /**
     * Does nothing unless recording. It queues the encoder stop, puts the video path first in
     * SelectedPaths, flashes the thumbnail, resets the timer display and re-enables the controls,
     * then registers the file in MediaStore and falls back to a media scan if the insert throws.
     */
    public final void stopVideoRecording() {
        if (recording) {
            recording = false;
            videoRecorderHelper.runOnDraw(new StopRecordingTask(videoRecorderHelper));
            // Index 0 makes this the entry that refreshLastThumbnail shows and the thumbnail click
            // opens.
            SelectedPaths.getInstance().paths.add(0, videoFile.getAbsolutePath());
            // Loads the thumbnail again 1 s later, without the flash.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLastThumbnail(false);
                }
            }, 1000);
            refreshLastThumbnail(true);
            if (recordingTimerTask != null) {
                elapsedTime = 0L;
                timerText.setText("00:00:00");
                recordingIndicator.setVisibility(View.GONE);
                recordingTimerTask.cancel();
                recordingTimerTask = null;
            }

            lastThumbnail.setEnabled(true);
            switchButton.setEnabled(true);
            boolean success = false;
            try {
                ContentValues addMediaValues = new ContentValues();
                addMediaValues.put(MediaStore.Video.Media.TITLE, getString(R.string.app_name));
                addMediaValues.put(MediaStore.Video.Media.DESCRIPTION, getString(R.string.app_name));
                addMediaValues.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                // BUCKET_ID is the hash of the lowercased full path, and BUCKET_DISPLAY_NAME is
                // the lowercased file name.
                addMediaValues.put(MediaStore.Video.Media.BUCKET_ID, videoFile.toString().toLowerCase(Locale.US).hashCode());
                addMediaValues.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, videoFile.getName().toLowerCase(Locale.US));
                // The raw "_data" column carries the absolute file path.
                addMediaValues.put("_data", videoFile.getAbsolutePath());
                getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, addMediaValues);
                success = true;
            } catch (Exception e) {
            }
            if (!success) {
                try {
                    MediaScannerConnection.scanFile(this, new String[]{videoFile.getAbsolutePath()}, null, null);
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        }
    }

    /**
     * One step of the hold-to-repeat loop started by touchListener. Each step applies stepSize to
     * the pressed button's value and posts the next step 100 ms later. The first call after
     * release only resets stepSize to 0.1.
     */
    public void pcpe_mtd_touchedView(View view) {
        if (touchPressed) {
            int id = view.getId();

            if (id == R.id.pcpe_id_f_imgAmplifire2Minus) {
                // setAmplifierLevel clamps the result, so holding minus stops at -2.0.
                setAmplifierLevel(amplifierLevel - stepSize);

            } else if (id == R.id.pcpe_id_f_imgAmplifire1Plus) {
                setAmplifierLevel(amplifierLevel + stepSize);

            } else if (id == R.id.pcpe_id_f_imgZoom2Minus) {
                // Clamped to 1.0..1000.0. zoomScale is set to match, and applyZoom then recomputes
                // it from the camera's ratios.
                zoomRatio -= stepSize;
                if (zoomRatio > 1000.0f) {
                    zoomRatio = 1000.0f;
                } else if (zoomRatio < 1.0f) {
                    zoomRatio = 1.0f;
                }
                zoomScale = zoomRatio;
                applyZoom();
            } else if (id == R.id.pcpe_id_f_imgZoom1Add) {
                zoomRatio += stepSize;
                if (zoomRatio > 1000.0f) {
                    zoomRatio = 1000.0f;
                } else if (zoomRatio < 1.0f) {
                    zoomRatio = 1.0f;
                }
                zoomScale = zoomRatio;
                applyZoom();
            }

            // Repeat while the button is held, speeding up each step.
            new Handler().postDelayed(() -> {
                stepSize += 0.1;
                pcpe_mtd_touchedView(view);
            }, 100);
        } else {
            stepSize = 0.1f;
        }
    }

    /**
     * Acts only when flashOn is true. If setting the parameters throws, flashOn and the button
     * stay selected.
     */
    public final void turnOffFlash() {
        if (flashOn) {
            try {
                Camera.Parameters params = cameraManager.camera.getParameters();
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                cameraManager.camera.setParameters(params);
                flashOn = false;
                flashButton.setSelected(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        try {
            if (adView != null)
                adView.destroy();
        } catch (Exception ignored) {
        }
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
        // Cancels the Timer that runs RecordingTimerTask. sensorTimer was already stopped in
        // onPause.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        try {
            if (adView != null)
                adView.pause();
        } catch (Exception ignored) {
        }
        super.onPause();
        // The flash goes off while the camera is still open, since turning it off uses the
        // camera's parameters.
        turnOffFlash();
        if (sensorTimer != null) {
            sensorTimer.cancel();
            sensorTimer = null;
        }
        // A recording ended by pausing is stopped, listed and registered like one stopped by hand.
        stopVideoRecording();
        cameraManager.releaseCamera();
        if (cameraPreview != null) {
            // The GL view is released and removed, and onResume adds a fresh one through
            // createPreviewView.
            cameraPreview.release();
            mainLayout.removeView(cameraPreview);
        }
        orientationListener.disable();
        // The same keys are read back in onCreate.
        PrefsUtil.putPrefFloat(this, "currentZoom", zoomRatio);
        PrefsUtil.putPrefFloat(this, "currentScale", zoomScale);
        PrefsUtil.putPrefBoolean(this, "autoFocusEnabled", autoFocusEnabled);
        PrefsUtil.putPrefBoolean(this, "compassEnabled", compassEnabled);
        PrefsUtil.putPrefInt(this, this.currentEffect, "currentEffect");
        cameraManager.saveSettings(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array leaves granted true, so the retry below still runs.
        boolean granted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        switch (requestCode) {
            // Code 100 comes from autoFocusAndCapture. The capture is retried 1 s later if a
            // preview view exists.
            case 100:
                if (granted)
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (cameraPreview != null)
                                autoFocusAndCapture();
                        }
                    }, 1000);
                break;
            // Code 200 retries a video toggle the same way.
            case 200:
                if (granted)
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (cameraPreview != null)
                                toggleVideoRecording();
                        }
                    }, 1000);
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        focusViewer.setVisibility(View.GONE);
        try {
            // The preview view must exist before setupFilters, which installs the filter group on
            // cameraPreview.
            createPreviewView();
            cameraManager.openCamera();
            setupFilters();
            EffectFilter filter = effectFilter;
            if (filter != null) {
                // The effect intensity is reset to 0 on every resume, both in the field and in the
                // GL uniform.
                filter.intensity = 0.0F;
                filter.runOnDraw(new FloatUniformTask(filter, filter.intensityLocation, 0.0F));
            }
            setAmplifierLevel(this.amplifierLevel);
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
            if (sensorTimer == null) {
                sensorTimer = new Timer();
                // PeriodicCheckTask starts at once and repeats every 500 ms.
                sensorTimer.schedule(new PeriodicCheckTask(this), 0, 500);
            }
            // The thumbnail takes the first path before the list is cleared. lastMediaPath
            // therefore keeps the previous capture while SelectedPaths starts empty.
            refreshLastThumbnail(false);
            SelectedPaths.getInstance().paths.clear();
            // Always throws; the catch block below resumes the banner ad.
            throw null;
        } catch (Exception e) {
            if (adView != null) {
                try {
                    adView.resume();
                } catch (Exception e2) {
                }
            }
        }

    }

    /**
     * Splits zoomRatio between the camera's hardware zoom and the GL transform. Example with zoom
     * ratios 100, 150, 200, 300: 1.7 selects index 1 with scale 1.0, and 4.0 selects the last
     * index with scale 4.0 / 3.0 ≈ 1.33.
     */
    public final void applyZoom() {
        try {
            Camera.Parameters params = cameraManager.camera.getParameters();
            if (params.isZoomSupported()) {
                List<Integer> ratios = params.getZoomRatios();
                // A null or empty list counts as a single 1.0x step, so all zoom then comes from
                // the GL scale.
                if ((ratios == null || ratios.size() == 0)) {
                    ratios = new ArrayList<>();
                    ratios.add(100);
                }
                int newIndex = findZoomIndex(ratios);
                // Parameters are written only when the index changes.
                if (params.getZoom() != newIndex) {
                    params.setZoom(newIndex);
                    cameraManager.camera.setParameters(params);
                }
                if (newIndex < ratios.size() - 1) {
                    zoomScale = 1.0f;
                } else {
                    // Zoom beyond the hardware maximum is done by scaling the preview.
                    zoomScale = zoomRatio / (ratios.get(newIndex) / 100.0f);
                }
            }
        } catch (Exception e) {
            // After a camera error, zoomScale keeps its previous value, and the matrix below is
            // still applied with it.
            e.printStackTrace();
        }

        // The identity matrix is scaled on all three axes by zoomScale.
        float[] transform = new float[16];
        Matrix.setIdentityM(transform, 0);
        Matrix.scaleM(transform, 0, zoomScale, zoomScale, zoomScale);
        TransformFilter filter = transformFilter;
        if (filter != null) {
            filter.matrix = transform;
            filter.runOnDraw(new MatrixUniformTask(filter, filter.matrixLocation, transform));
            // zoomValueText gets a fixed pattern with no format specifier, so only zoomLabel shows
            // zoomRatio. The 9.999 threshold chooses a one- or two-digit pattern. For 1.5,
            // zoomLabel reads " 1.5 X ZOOM", because every "1" gets a leading space.
            if (zoomRatio < 9.999f) {
                zoomValueText.setText(String.format(Locale.US, "0.0 X 0000", zoomRatio));
                zoomLabel.setText(String.format(Locale.US, "%.1f X ZOOM", zoomRatio).replace("1", " 1"));
            } else {
                zoomValueText.setText(String.format(Locale.US, "00.0 X 0000", zoomRatio));
                zoomLabel.setText(String.format(Locale.US, "%.1f X ZOOM", zoomRatio).replace("1", " 1"));
            }
        }
    }

    /**
     * Branches on the view id. The capture and camera-switch branches return early, and the other
     * ids are tested in turn.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.pcpe_id_f_imgCamClick) {
            // The photo is taken after the CounterPrefs delay, where 0 means right away. The
            // countdown below works like the one in toggleVideoRecording.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cameraManager.enableContinuousPicture();
                    autoFocusAndCapture();
                    Toast.makeText(PCPE_ACT_ZOOM_CAMERA.this, "Taken Photo", Toast.LENGTH_SHORT).show();
                }


            }, CounterPrefs.loadCounter(this));
            if (CounterPrefs.loadCounter(this) != 0) {
                countdownText.setText("");
                final Handler handler2 = new Handler();
                Runnable runnable = new Runnable() {
                    int counter = CounterPrefs.loadCounter(PCPE_ACT_ZOOM_CAMERA.this) / 1000;

                    @Override
                    public void run() {

                        countdownText.setText(counter + "s");
                        counter--;

                        if (counter < 0) {
                            counter = 0;
                            countdownText.setText("");
                            return;
                        }
                        handler2.postDelayed(this, 800);
                    }
                };
                handler2.postDelayed(runnable, 1000);
            }
            return;
        }
        if (view.getId() == R.id.pcpe_id_f_resetAll1) {
            // (currentEffect + 1) % 4 cycles 0, 1, 2, 3, 0.
            currentEffect = (currentEffect + 1) % 4;
        }
        if (view.getId() == R.id.pcpe_id_f_imgFlashlight) {
            if (!flashAvailable) {
                Toast.makeText(this, "I'm sorry, but your device can't use flashlights!", Toast.LENGTH_SHORT).show();
            } else {
                if (flashOn) {
                    turnOffFlash();
                } else {
                    if (!flashOn) {
                        try {
                            Camera.Parameters params = cameraManager.camera.getParameters();
                            // Torch mode keeps the flash lit continuously, not only during a
                            // capture.
                            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            cameraManager.camera.setParameters(params);
                            flashOn = true;
                            flashButton.setSelected(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // This long hint is shown on every flash press, after either the unavailable toast or
            // the toggle.
            Toast.makeText(this, "The Flash activates when the back camera is in mode!", Toast.LENGTH_LONG).show();

        }
        if (view.getId() == R.id.pcpe_id_f_imgVideoClick) {
            // Continuous video focus is set before the start or stop.
            cameraManager.enableContinuousVideo();
            toggleVideoRecording();
        }
        if (view.getId() == R.id.pcpe_id_f_imgReset) {

            try {
                // Asks before resetting. A failure while building or showing the dialog is
                // ignored.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog);
                builder.setMessage("Are you sure you want to reset all your settings ?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint("InlinedApi")
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            // Reopens the camera and returns zoom to 1.0 and gain to 0. Effect,
                            // compass and autofocus toggles are left as they are. Any failure is
                            // rethrown unchecked.
                            cameraManager.releaseCamera();
                            cameraManager.openCamera();
                            zoomRatio = 1.0f;
                            zoomScale = 1.0f;
                            setAmplifierLevel(0f);
                            applyZoom();
                            Toast.makeText(PCPE_ACT_ZOOM_CAMERA.this, "All function Reset!", Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                    }
                });
                builder.setNegativeButton("No", new DismissDialogListener());
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // Both dialog buttons are recolored after show, when they exist.
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setTextColor(getResources().getColor(R.color.pcpe_color_black));
                positiveButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                positiveButton.setTextColor(getResources().getColor(R.color.pcpe_color_black));
            } catch (Exception e3) {
            }


        }
        if (view.getId() == R.id.pcpe_id_f_imgCameraSwitch) {
            // Ignored without an open camera.
            if (cameraManager.camera != null) {
                if (flashOn) turnOffFlash();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && Build.MANUFACTURER.equalsIgnoreCase("Oneplus")) {
                    createPreviewView();
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && Build.MANUFACTURER.equalsIgnoreCase("Realme")) {
                    createPreviewView();
                }
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P && Build.MANUFACTURER.equalsIgnoreCase("Motorola")) {
                    createPreviewView();
                }
                cameraManager.switchCamera();
                applyZoom();
                setAmplifierLevel(amplifierLevel);
            }
            return;
        }
        if (view.getId() == R.id.pcpe_id_f_toggle) {
            // Flips the compass and keeps the toggle and compass image in step.
            compassEnabled = !compassEnabled;
            compassToggle.setChecked(compassEnabled);
            if (compassEnabled) {
                compassView.setVisibility(View.VISIBLE);
            } else {
                compassView.setVisibility(View.GONE);
            }
        }
        if (view.getId() == R.id.pcpe_id_f_imgAutoFocus) {
            Toast.makeText(this,"To turn on auto-focus, press the screen!",Toast.LENGTH_LONG).show();
            // Only the flag and button state change. The sensor and tap handlers read the flag.
            autoFocusEnabled = !autoFocusEnabled;

            autoFocusButton.setSelected(autoFocusEnabled);
        }
        if (view.getId() == R.id.pcpe_id_f_imgCreation) {
            try {
                // null shows a hint and an empty string does nothing. A "file:///" + absolute path
                // (it holds "////") is cut to the absolute path; ".jpg" anywhere means Images,
                // anything else Videos.
                if (lastMediaPath == null) {
                    Toast.makeText(this, "First, take a picture or record a video. Then, save it.", Toast.LENGTH_SHORT).show();
                } else if (!lastMediaPath.equals("")) {
                    if (lastMediaPath.contains("////")) {
                        lastMediaPath = "/" + lastMediaPath.split("////")[1];
                    }
                    if (lastMediaPath.contains(".jpg")) {
                        mediaType = "Images";
                    } else {
                        mediaType = "Videos";
                    }
                    // Set to 0 before the share screen opens.
                    LayoutUtil.mode = 0;
                    Intent intent = new Intent(this, PCPE_ACT_SHARE.class);
                    // The share screen receives the extras "path" and "type" (Images or Videos).
                    intent.putExtra("path", lastMediaPath);
                    intent.putExtra("type", mediaType);
                    startActivity(intent);
                }
            }catch (Exception error){

            }
        }
    }

    /**
     * Below API 33, a WRITE_EXTERNAL_STORAGE check that is not granted skips the capture and
     * passes request code 100, which onRequestPermissionsResult uses to retry. Nothing happens
     * without a camera.
     */
    public final void autoFocusAndCapture(){
        boolean fileHasWritePermission = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            fileHasWritePermission = false;
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        }
        if (fileHasWritePermission) {
            Camera camera = cameraManager.camera;
            if (camera != null) {
                // During a recording the frame is saved at once, with no focusing.
                if (recording) {
                    takePicture();
                    return;
                }
                try {
                    // In continuous-picture mode the frame is saved directly. Otherwise it is
                    // saved when autoFocus reports back, whether focusing succeeded or not.
                    if (camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        takePicture();
                    } else {
                        cameraManager.camera.autoFocus(new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean success, Camera camera) {
                                takePicture();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any camera error still saves a frame.
                    takePicture();
                }
            }
        }
    }

    /**
     * Clamps to -2.0..5.0, pushes the level to the amplifier filter and shows it as a percent of
     * the 7-unit range, truncated to tenths first. 5.0 → 70 → 100 → " 100 % AMP". 0.0 → 20 →
     * 28.571 → "28.57 1 % AMP" after the "1" spacing. -2.0 → "  0.000 % AMP". The labels change
     * only once the filter exists.
     */
    public final void setAmplifierLevel(float percent) {
        amplifierLevel = percent;
        if (amplifierLevel > 5.0f) {
            amplifierLevel = 5.0f;
        } else if (amplifierLevel < -2.0f) {
            amplifierLevel = -2.0f;
        }
        AmplifierFilter filter = amplifierFilter;
        if (filter != null) {
            filter.level = amplifierLevel;
            filter.runOnDraw(new FloatUniformTask(filter, filter.levelLocation, amplifierLevel));
            percent = (int) ((amplifierLevel + 2.0F) * 10.0F) * 100.0F / 70.0F;
            if (percent == 100.0F) {
                amplifierLabel.setText(" 100 % AMP");
                amplifierValueText.setText("000 % 000");
            } else {
                amplifierValueText.setText("00.000 % 000");
                // Values under 10 get two extra leading spaces so they line up with wider ones.
                if (percent < 10.0f) {
                    amplifierLabel.setText(String.format(Locale.US, "  %.3f %% AMP", percent).replace("1", " 1"));
                } else {
                    amplifierLabel.setText(String.format(Locale.US, "%.3f %% AMP", percent).replace("1", " 1"));
                }
            }
        }
    }

    /**
     * Adds a new GL view at index 0, behind the other children of mainLayout, sized previewWidth ×
     * previewHeight, and hands it to cameraManager.previewView. Its touch handler sets a focus area
     * only while autoFocusEnabled is false.
     */
    public final void createPreviewView() {
        cameraPreview = new CameraGLView(this);
        mainLayout.addView(cameraPreview, 0, new RelativeLayout.LayoutParams(previewWidth, previewHeight));
        cameraManager.previewView = cameraPreview;
        cameraPreview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!autoFocusEnabled) {
                        float x = event.getRawX();
                        float y = event.getRawY();
                        float screenX = event.getX();
                        float screenY = event.getY();
                        // Half the touch ellipse's major and minor axes give a rectangle around
                        // the tap in view pixels.
                        float halfWidth = event.getTouchMajor() / 2f;
                        float halfHeight = event.getTouchMinor() / 2f;
                        Rect touchRect = new Rect(
                                (int) (screenX - halfWidth), (int) (screenY - halfHeight),
                                (int) (screenX + halfWidth), (int) (screenY + halfHeight));
                        // Raw screen coordinates place the marker, and view-local ones feed the
                        // focus area.
                        Point viewPoint = new Point((int) x, (int) y);
                        if (cameraManager.camera != null) {
                            try {
                                focusHandler.removeCallbacks(hideFocusRunnable);
                                focusViewer.setImageResource(R.drawable.pcpe_draw_img_8);
                                Camera.Parameters params = cameraManager.camera.getParameters();
                                if (params.getMaxNumFocusAreas() != 0) {
                                    // Map view coordinates to the camera's -1000..1000 focus space.
                                    Rect cameraRect = new Rect();
                                    // Integer math: on a 1080 px wide view, x 540 maps to 0 and x
                                    // 0 maps to -1000.
                                    cameraRect.set((touchRect.left * 2000 / cameraPreview.getWidth() - 1000),
                                            (touchRect.top * 2000 / cameraPreview.getHeight() - 1000),
                                            (touchRect.right * 2000 / cameraPreview.getWidth() - 1000),
                                            (touchRect.bottom * 2000 / cameraPreview.getHeight() - 1000));
                                    // Touches near an edge are cut back to the range.
                                    cameraRect.intersect(-1000, -1000, 1000, 1000);
                                    List<Camera.Area> focusList = new ArrayList<Camera.Area>();
                                    // The single area gets the maximum weight of 1000.
                                    focusList.add(new Camera.Area(cameraRect, 1000));
                                    params.setFocusMode("auto");
                                    params.setFocusAreas(focusList);
                                    cameraManager.camera.setParameters(params);
                                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // The marker is centered on the tap by offsetting it by half
                                    // its measured size. After success it stays visible, and only
                                    // the failure path schedules hiding it.
                                    layoutParams.setMargins(viewPoint.x - focusViewer.getWidth() / 2, viewPoint.y - focusViewer.getHeight() / 2, 0, 0);
                                    focusViewer.setVisibility(View.VISIBLE);
                                    focusViewer.setLayoutParams(layoutParams);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // On failure the marker switches image and hides after 1 s.
                                focusViewer.setImageResource(R.drawable.pcpe_draw_img_5);
                                focusHandler.postDelayed(hideFocusRunnable, 1000);
                            }
                            // Set on every tap while a camera is open, even when focusing failed
                            // or the camera reports no focus areas.
                            motionDetected = true;
                            lastTouchTime = new Date().getTime();
                        }
                    }
                }
                // Returns false, so the tap is not consumed.
                return false;
            }
        });
    }

    /**
     * Returns the first i where ratios[i] / 100 ≤ zoomRatio ≤ ratios[i+1] / 100, or the last index
     * when no pair brackets it. With 100, 150, 200, 300: 1.0 → 0, 2.0 → 1 (the first match wins),
     * 3.0 → 2, 5.0 → 3. A single-entry list gives 0.
     */
    public final int findZoomIndex(List<Integer> ratios) {
        for (int i = 0; i < ratios.size() - 1; i++) {
            double lower = ratios.get(i);
            double upper = ratios.get(i + 1);
            if (lower / 100.0 <= zoomRatio && zoomRatio <= upper / 100.0) {
                return i;
            }
        }
        return ratios.size() - 1;
    }

    /**
     * Resets all five labels to grey, slight with its own shade, then colors the chosen one cyan.
     */
    public final void highlightFilterLabel(TextView selectedLabel) {
        slightLabel.setTextColor(Color.parseColor("#888888"));
        filmyLabel.setTextColor(Color.parseColor("#a4a4a4"));
        sunShineLabel.setTextColor(Color.parseColor("#a4a4a4"));
        pricksLabel.setTextColor(Color.parseColor("#a4a4a4"));
        freshyLabel.setTextColor(Color.parseColor("#a4a4a4"));
        selectedLabel.setTextColor(Color.parseColor("#00f0f0"));
    }

    /**
     * Compares each accelerometer axis with the previous sample. While autofocus is on, a change
     * over 0.5 m/s² on any axis marks motion and stamps the time. The stored sample is updated on
     * every call.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (!sensorInitialized) {
            lastAxisX = x;
            lastAxisY = y;
            lastAxisZ = z;
            sensorInitialized = true;
        }
        float deltaX = Math.abs(lastAxisX - x);
        float deltaY = Math.abs(lastAxisY - y);
        float deltaZ = Math.abs(lastAxisZ - z);
        if (autoFocusEnabled) {
            if (deltaX > 0.5 || deltaY > 0.5 || deltaZ > 0.5) {
                motionDetected = true;
                lastTouchTime = new Date().getTime();
            }
        }
        lastAxisX = x;
        lastAxisY = y;
        lastAxisZ = z;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Saves the current GL frame on the thread pool with sdcardviews and a yyyyMMdd_HHmmss.jpg
     * name; cameraPreview must be non-null. The callback resolves the file path for the returned
     * Uri, puts it first in SelectedPaths, flashes the thumbnail and registers the image in
     * MediaStore, scanning only if the insert throws.
     */
    public final void takePicture() {
        String folderName = getString(R.string.sdcardviews);
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // SaveTask is an inner class of CameraGLView, so it is created on this preview instance
        // and saves that view's frame.
        CameraGLView.SaveTask saveTask = cameraPreview.new SaveTask(folderName, timestamp + ".jpg", new CameraGLView.SaveCallback() {
            @Override
            public void onSaved(Uri mediaUri) {
                Cursor cursor = null;
                try {
                    // This first query only reads the column and closes. On failure the cursor is
                    // closed and the error is rethrown.
                    cursor = getContentResolver().query(mediaUri, new String[]{"_data"}, null, null, null);
                    int columnIndex = cursor.getColumnIndexOrThrow("_data");
                    cursor.moveToFirst();
                    cursor.getString(columnIndex);
                    cursor.close();
                } catch (Throwable e) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    throw e;
                }
                // Resolve the saved image's file path from the media store.
                Cursor pathCursor = getContentResolver().query(mediaUri, new String[]{"_data"}, null, null, null);
                String filePath;
                // A null cursor leaves filePath null.
                if (pathCursor == null) {
                    filePath = null;
                } else {
                    int columnIndex = pathCursor.getColumnIndexOrThrow("_data");
                    pathCursor.moveToFirst();
                    filePath = pathCursor.getString(columnIndex);
                    pathCursor.close();
                }
                File finalFile = new File(filePath);
                // Index 0 makes the photo the entry that the thumbnail shows.
                SelectedPaths.getInstance().paths.add(0, finalFile.toString());
                refreshLastThumbnail(true);
                try {
                    ContentValues addMediaValues = new ContentValues();
                    addMediaValues.put(MediaStore.Images.Media.TITLE, getString(R.string.app_name));
                    addMediaValues.put(MediaStore.Images.Media.DESCRIPTION, getString(R.string.app_name));
                    addMediaValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                    addMediaValues.put(MediaStore.Images.Media.BUCKET_ID, finalFile.toString().toLowerCase(Locale.US).hashCode());
                    addMediaValues.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, finalFile.getName().toLowerCase(Locale.US));
                    addMediaValues.put("_data", finalFile.getPath());
                    boolean isInserted = true;
                    try {
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, addMediaValues);
                    } catch (Exception e) {
                        isInserted = false;
                    }

                    // The media scan runs only when the insert threw.
                    if (isInserted) return;
                    MediaScannerConnection.scanFile(PCPE_ACT_ZOOM_CAMERA.this, new String[]{
                            finalFile.getPath(),
                    }, null, new MediaScanCallback());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Runs on the shared thread pool instead of the serial AsyncTask executor.
        saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Shows the first SelectedPaths entry with Glide and stores it in lastMediaPath, or sets
     * lastMediaPath to null when there is none. With animate, it fades overlayView to full over
     * 200 ms and snaps it back to 0 at the end, as a capture flash.
     */
    public final void refreshLastThumbnail(boolean animate) {
        String firstImagePath = SelectedPaths.getInstance().getFirstFileUri();
        if (firstImagePath != null) {
            lastMediaPath = firstImagePath;
            Context context = getApplicationContext();
            RequestManager requestManager = Glide.with(context);
            requestManager.load(firstImagePath).into(lastThumbnail);
        } else {
            lastMediaPath = null;
        }
        if (animate) {
            overlayView.animate()
                    .alpha(1.0f)
                    .setDuration(200)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            overlayView.setAlpha(0);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }
                    })
                    .start();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        SensorController helper = orientationSensorHelper;
        // Registers only when another listener or none is set, so repeated onStart calls do not
        // register twice. 16000 µs is a 16 ms sample period.
        if (helper.listener != this) {
            helper.listener = this;
            if (helper.sensor != null) {
                helper.sensorManager.registerListener(helper, helper.sensor, 16000);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        SensorController helper = orientationSensorHelper;
        // Unregistering and clearing the listener lets the next onStart register again.
        helper.sensorManager.unregisterListener(helper);
        helper.listener = null;
    }

    @Override
    public final void onAngleChanged(float pitch, float roll) {
        // Copies the angles to the indicator and redraws it.
        altitudeIndicator.pitch = pitch;
        altitudeIndicator.roll = roll;
        altitudeIndicator.invalidate();
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean flag) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
    }

}
