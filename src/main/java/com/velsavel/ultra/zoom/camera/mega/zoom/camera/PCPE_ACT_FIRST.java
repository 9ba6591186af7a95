/*
 * Home screen that routes to the camera, video, saved-creations and privacy screens and offers
 * rate, share and more-apps dialogs, with a fixed large banner ad when PCPE_GLOBAL.canLoadAds
 * allows it. onCreate builds the ad first, then registers a back-press callback that asks before
 * closing, then wires each tile's click listener. The creations tile sets
 * PCPE_GLOBAL.creationOpened and launches PCPE_ACT_CREATION with the Status_Type type, the Recent
 * Story name and a folder under PCPE_GLOBAL.rootPath, which steers that screen into its tab-pager
 * layout. The lifecycle overrides forward pause, resume and destroy to the ad view when one was
 * created.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.fileviewer.RateState;

public class PCPE_ACT_FIRST extends AppCompatActivity{

    /**
     * Tiles on the home layout, looked up in onCreate after the ad setup.
     */
    public LinearLayout cameraLayout, videoLayout, creationLayout, shareLayout, rateLayout, privacyLayout;
    public ImageView moreAppsImage;
    public FrameLayout adContainer;
    public ProgressDialog loadingDialog;
    /**
     * Stays null when ads are disabled; the lifecycle overrides check for that before forwarding.
     */
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pcpe_file_act_first);

        //Google Ads Code Start///////
        try {

            // Same loading flow as the creations screen, but with the fixed LARGE_BANNER size and
            // the plain banner unit, so no width measuring is needed.
            if (PCPE_GLOBAL.canLoadAds(PCPE_ACT_FIRST.this)) {
                loadingDialog = ProgressDialog.show(PCPE_ACT_FIRST.this, "", "Please wait...", true);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);

                adContainer = findViewById(R.id.pcpe_id_f_ads_frame);

                adView = new AdView(PCPE_ACT_FIRST.this);
                adView.setAdUnitId(PCPE_ACT_FIRST.this.getString(R.string.banner_ads));
                AdSize adSize = AdSize.LARGE_BANNER;

                adView.setAdSize(adSize);
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                AdRequest adRequest = new AdRequest(requestBuilder);
                adView.loadAd(adRequest);
                adContainer.addView(adView);

                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d("Admob_ads_check", "Banner---onAdFailedToLoad: " + adError);
                        // Dismissed on failure as well as on load, so the non-cancellable spinner
                        // does not outlive the request.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdLoaded() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Log.d("Admob_ads_check", "Banner---onAdLoad: ");
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClicked() {
                        Log.d("Admob_ads_check", "Banner---onAdFailedToLoad: clicks");
                    }
                });
            } else {
                // Collapses the banner area to zero height when ads are off.
                findViewById(R.id.pcpe_id_f_rel_banner).getLayoutParams().height = 0;
            }
        } catch (Exception e) {
            // Ad setup errors are rethrown unchecked and end onCreate.
            throw new RuntimeException(e);
        }
        //Google Ads Code End///////

        //Back Press with call method, to show custom popup////////////////
        androidx.activity.OnBackPressedCallback callback = new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                //This is to call method for custom popup
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(PCPE_ACT_FIRST.this);
                alertBuilder.setTitle("Exit Application");
                alertBuilder.setMessage("Are you sure to Exit App?");
                alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alertBuilder.setNegativeButton(android.R.string.no, null);
                alertBuilder.create().show();

            }
        };
        // Registered with this activity as lifecycle owner and enabled from the start, so every
        // back press shows the exit dialog instead of closing directly; only the yes button calls
        // finish.
        getOnBackPressedDispatcher().addCallback(this, callback);
        //Back Press with call method, to show custom popup////////////////

        //Find IDs/////
        cameraLayout = findViewById(R.id.pcpe_id_f_relCamera);
        videoLayout = findViewById(R.id.pcpe_id_f_relVideo);
        creationLayout = findViewById(R.id.pcpe_id_f_linCreation);
        shareLayout = findViewById(R.id.pcpe_id_f_linShare);
        rateLayout = findViewById(R.id.pcpe_id_f_linRate);
        privacyLayout = findViewById(R.id.pcpe_id_f_linPrivacy);
        moreAppsImage = findViewById(R.id.pcpe_id_f_moreapp);
        //Find IDs/////

        //OnClick////
        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera and video tiles finish this activity after launching, so it is not left
                // on the back stack behind them.
                startActivity(new Intent(PCPE_ACT_FIRST.this, PCPE_ACT_ZOOM_CAMERA.class));
                finish();
            }
        });

        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PCPE_ACT_FIRST.this, PCPE_ACT_ZOOM_VIDEO.class));
                finish();
            }
        });

        creationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Global flag set on every creations launch; this activity only writes it.
                PCPE_GLOBAL.creationOpened = true;
                Intent intent = new Intent(PCPE_ACT_FIRST.this, PCPE_ACT_CREATION.class);
                // Extras match what PCPE_ACT_CREATION reads: Status_Type sends it to the tab-pager
                // layout, and the path is rootPath joined directly with a string resource, with no
                // separator added.
                intent.putExtra("Name", "Recent Story");
                intent.putExtra("path", PCPE_GLOBAL.rootPath + getString(R.string.sdcardviews));
                intent.putExtra("type", "Status_Type");
                // Unlike the camera and video tiles, this one does not finish, so back returns
                // here.
                startActivity(intent);
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from the rate dialog is swallowed, leaving the screen
                    // unchanged.
                    RateState.showRateDialog(PCPE_ACT_FIRST.this, PCPE_ACT_FIRST.this.getResources().getColor(R.color.pcpe_color_pink));
                } catch (Exception e) {

                }
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(PCPE_ACT_FIRST.this);
                alertBuilder.setTitle("Share App");
                alertBuilder.setMessage("Share application to friends & family");
                alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_SEND);
                        // Shares plain text naming the app and a store listing link built from
                        // this app's package name.
                        i.putExtra(Intent.EXTRA_TEXT, "Hello, check out this Awesome " + PCPE_ACT_FIRST.this.getResources().getString(R.string.app_name) + " App here " + "\n\n" + "http://play.google.com/store/apps/details?id=" + PCPE_ACT_FIRST.this.getPackageName());
                        i.setType("text/plain");
                        startActivity(i);
                        // The toast appears as soon as the share intent is started, not after
                        // anything is sent.
                        Toast.makeText(PCPE_ACT_FIRST.this, "Thank You for Sharing", Toast.LENGTH_LONG).show();
                    }
                });
                alertBuilder.setNegativeButton(android.R.string.no, null);
                alertBuilder.create().show();
            }
        });

        moreAppsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //This is to call method for custom popup
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(PCPE_ACT_FIRST.this);
                alertBuilder.setTitle("More App (AD)");
                alertBuilder.setMessage("Developed by Sample Studio");
                alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Tries the store app's URI scheme first; if no activity handles it,
                            // falls back to the same search as a web page.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio")));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Sample+Studio")));
                        }
                    }
                });
                alertBuilder.setNegativeButton(android.R.string.no, null);
                alertBuilder.create().show();

            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Privacy screen opens on top, leaving this activity in place.
                startActivity(new Intent(PCPE_ACT_FIRST.this, PCPE_ACT_PRIVACY.class));
            }
        });
        //OnClick////

    }

    @Override
    public final void onDestroy() {
        try {
            if (adView != null) {
                // Releases the banner before super.onDestroy; exceptions are ignored so teardown
                // continues.
                adView.destroy();
            }
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        try {
            // Pauses the ad before the superclass pause.
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Resumes the ad after the superclass resume, so the ad runs only while the activity
            // is in the foreground.
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception ignored) {
        }
    }

}
