/*
 * Presents camera, storage and audio permission controls, each card and switch wired to its own
 * click handler that receives this activity. onCreate builds the screen, installs a two-press
 * back-to-exit handler and records a camera setting in shared preferences. onResume then syncs
 * each switch with the permissions currently granted and changes the continue button's background
 * once all three groups are granted. Helper methods request the storage permissions through the
 * Dexter library and show one reusable dialog that sends the user to the app's system settings
 * page.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.List;

import app.fileviewer.AudioPermissionClick;
import app.fileviewer.CameraPermissionClick;
import app.fileviewer.CameraPermissionClickAlt;
import app.fileviewer.IntroductionClick;
import app.fileviewer.PermissionRequestClick;
import app.fileviewer.PreferenceHelper;
import app.fileviewer.ResetFlagRunnable;
import app.fileviewer.StoragePermissionClick;

public class PCPE_ACT_PERMISSION extends AppCompatActivity {

    public AppCompatButton btn_save;
    public AppCompatButton btn;
    public SwitchCompat camera_switch, storage_switch, record_switch;
    public final int permissionRequestCode = 1000;

    /**
     * Set by the first back press; while it is still true, the next back press exits.
     */
    public boolean backPressedOnce = false;

    public PreferenceHelper preferenceHelper;
    public CardView cameraPermissionCard, storagePermissionCard;

    /**
     * Created on first need and then reused, so repeated calls never stack more than one dialog.
     */
    public AlertDialog alertDialog;

    public final void requestStoragePermissions() {
        // Requests write, read and both media read permissions in one batch; the listener gets a
        // single report covering all four.
        Dexter.withContext(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public final void onPermissionsChecked(MultiplePermissionsReport report) {
                        // The save button is hidden only when every permission in the report is
                        // granted; a partial grant leaves it visible.
                        if (report.areAllPermissionsGranted()) {
                            btn_save.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                        // Goes straight on to the system prompt without showing an explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    public final void showPermissionDeniedDialog() {
        try {
            // The first call builds and shows the dialog; later calls show it again only when it
            // is not already on screen.
            if (this.alertDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Permission Denied:");
                builder.setMessage("Open Setting and Give Manual Permission For Access Camera and Storage For Better and Fast Response");

                // Not cancelable, so the back key and taps outside the dialog do not close it.
                builder.setCancelable(false);
                builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public final void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // Targets this app's package so the user lands on its own app details page
                        // in system settings.
                        Uri uri = Uri.fromParts("package", "com.velsavel.ultra.zoom.camera.mega.zoom.camera", null);
                        intent.setData(uri);
                        PCPE_ACT_PERMISSION.this.startActivity(intent);
                    }
                });
                alertDialog = builder.create();
                alertDialog.show();

                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override // android.content.DialogInterface.OnDismissListener
                    public final void onDismiss(DialogInterface dialog) {
                        // Nothing to do on dismiss.
                    }
                });
            } else if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } catch (Exception e) {
            // Failures while building or showing the dialog are only logged.
            e.printStackTrace();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setContentView(R.layout.pcpe_file_act_permission);

        // First back press shows a hint, a second one within two seconds closes the app.
        androidx.activity.OnBackPressedCallback callback = new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // A second press while the flag is still set finishes this activity and those
                // below it in the task that share its affinity.
                if (backPressedOnce) {
                    System.gc();
                    finishAffinity();
                    return;
                }
                backPressedOnce = true;
                Snackbar.make(findViewById(R.id.Pcpe_ID_J_card_camera_permission), "Press once again to exit", Snackbar.LENGTH_LONG).show();
                // ResetFlagRunnable, given this activity, is posted to the main thread to run 2000
                // ms after this press.
                new Handler(Looper.getMainLooper()).postDelayed(new ResetFlagRunnable(PCPE_ACT_PERMISSION.this), 2000L);
            }
        };
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is at least started and is removed on destroy.
        getOnBackPressedDispatcher().addCallback(this, callback);

        // A missing isClose extra falls back to the string 1, so txt is never null below.
        String txt = getIntent().getStringExtra("isClose");
        if (txt == null) {
            txt = "1";
        }

        txt.equals("0");

        cameraPermissionCard = findViewById(R.id.Pcpe_ID_J_card_camera_permission);
        storagePermissionCard = findViewById(R.id.Pcpe_ID_J_card_storage_permission);
        camera_switch = findViewById(R.id.Pcpe_ID_J_switch_camera);
        storage_switch = findViewById(R.id.Pcpe_ID_J_switch_storage);
        record_switch = findViewById(R.id.Pcpe_ID_J_switch_record);
        btn_save = findViewById(R.id.Pcpe_ID_J_btn_save);
        // btn and btn_save refer to the same button, so the IntroductionClick listener set through
        // btn further down replaces EmptyClickListener.
        btn = btn_save;
        btn_save.setOnClickListener(new EmptyClickListener());
        preferenceHelper = new PreferenceHelper(this);

        // The card and the switch for the same permission get separate handler classes, each given
        // this activity.
        cameraPermissionCard.setOnClickListener(new CameraPermissionClick(this));
        camera_switch.setOnClickListener(new CameraPermissionClickAlt(this));

        storagePermissionCard.setOnClickListener(new StoragePermissionClick(this));
        storage_switch.setOnClickListener(new PermissionRequestClick(this));

        record_switch.setOnClickListener(new AudioPermissionClick(this));

        btn.setOnClickListener(new IntroductionClick(this));

        PreferenceHelper helper = preferenceHelper;
        // Opens the private COMMON_SHARED file only when the helper has no preferences yet, then
        // writes CAMERAPOSITIONNN as ON each time this screen is created.
        if (helper.sharedPreferences == null) {
            helper.sharedPreferences = getSharedPreferences("COMMON_SHARED", MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = helper.sharedPreferences.edit();
        edit.putString("CAMERAPOSITIONNN", "ON");
        // apply updates the in-memory preferences at once and writes to disk in the background
        // without blocking the main thread.
        edit.apply();
    }


    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every return to the foreground, including coming back from the settings page, so
        // the switches reflect grants made or revoked outside this screen.
        camera_switch.setChecked(ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED);
        record_switch.setChecked(ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED);

        // On API 33 and above, storage is judged by READ_MEDIA_IMAGES alone; below it, both read
        // and write external storage must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storage_switch.setChecked(ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED);
        } else {
            storage_switch.setChecked(ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean areCameraPermissionsGranted = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;

            boolean areStoragePermissionsGranted =
                    ContextCompat.checkSelfPermission(this,
                            "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED;
            boolean areAudioPermissionsGranted = ContextCompat.checkSelfPermission
                    (this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
            if (areCameraPermissionsGranted && areStoragePermissionsGranted && areAudioPermissionsGranted) {
                // Uses the same storage rule as the switch above; the background changes only when
                // camera, storage and audio are all granted, and this method does not set it back
                // when a grant is missing.
                btn.setBackground(getResources().getDrawable(R.drawable.pcpe_draw_file_6));
            }
        } else {

            boolean areCameraPermissionsGranted = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;

            // Below API 33 the storage and audio checks run only after camera is granted, which
            // gives the same all-three result as the branch above.
            if (areCameraPermissionsGranted) {
                boolean areStoragePermissionsGranted = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;

                boolean areAudioPermissionsGranted = ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;

                if (areCameraPermissionsGranted && areStoragePermissionsGranted && areAudioPermissionsGranted
                ) {

                    btn.setBackground(getResources().getDrawable(R.drawable.pcpe_draw_file_6));
                }
            }

        }


    }

    /**
     * Click handler that does nothing.
     */
    public static final class EmptyClickListener implements View.OnClickListener {
        @Override // android.view.View.OnClickListener
        public final void onClick(View v) {
        }
    }


}
