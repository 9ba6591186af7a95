/*
 * Shows a four-page introduction in which each tap on the next button swaps the picture while the
 * title and message stay the same. The page index lives in the activity's clickCount field, which
 * the click listener reads and advances. After the fourth page the listener puts an
 * OpenPrivacyTask in the AdHelper static callback slot and starts the interstitial. When that
 * callback's onAdClosed runs, it opens the privacy screen and finishes this activity.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import app.fileviewer.AdCloseCallback;
import app.fileviewer.AdHelper;

public class PCPE_ACT_INTRODUCTION extends Activity {

    public TextView message;
    public TextView title;
    public AppCompatButton next;
    public AppCompatImageView introImage;
    /**
     * Page now on screen, kept between 1 and 4; the listener advances it and wraps from 4 back to
     * 1.
     */
    public int clickCount = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, otherwise the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setContentView(R.layout.pcpe_file_act_introduction);
        message = findViewById(R.id.Pcpe_ID_J_txt_intro_msg);
        title = findViewById(R.id.Pcpe_ID_J_txt_intro_title);
        next = findViewById(R.id.Pcpe_ID_J_txt_intro_next_btn);
        introImage = findViewById(R.id.Pcpe_ID_J_img_intro);

        // Set again next to the first picture so the counter and the image agree: page 1 with
        // pcpe_intro_1.
        clickCount = 1;
        title.setText(R.string.app_name);
        message.setText(R.string.sdcardviews);
        introImage.setImageResource(R.drawable.pcpe_intro_1);
        next.setOnClickListener(new NextClickListener(this));
    }

    // Steps through the intro pages; after the last one an ad is shown before the privacy screen opens.
    public static final class NextClickListener implements View.OnClickListener {
        public final PCPE_ACT_INTRODUCTION activity;

        public NextClickListener(PCPE_ACT_INTRODUCTION activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            // Example: after onCreate the count is 1, the first tap shows pcpe_intro_2 and stores
            // 2, the third tap shows pcpe_intro_4 and stores 4, and the fourth tap starts the ad.
            if (activity.clickCount == 1) {
                activity.clickCount = 2;
                activity.title.setText(R.string.app_name);
                activity.message.setText(R.string.sdcardviews);
                activity.introImage.setImageResource(R.drawable.pcpe_intro_2);
            } else if (activity.clickCount == 2) {
                activity.clickCount = 3;
                activity.title.setText(R.string.app_name);
                activity.message.setText(R.string.sdcardviews);
                activity.introImage.setImageResource(R.drawable.pcpe_intro_3);
            } else if (activity.clickCount == 3) {
                activity.clickCount = 4;
                activity.title.setText(R.string.app_name);
                activity.message.setText(R.string.sdcardviews);
                activity.introImage.setImageResource(R.drawable.pcpe_intro_4);
            } else if (activity.clickCount == 4) {
                // The count wraps to 1 while pcpe_intro_4 stays visible, so a tap before the
                // activity finishes starts again from pcpe_intro_2.
                activity.clickCount = 1;

                // closeCallback is a static slot, so each assignment replaces the previous one. It is
                // stored before showInterstitial so the callback is already in place when the ad flow
                // starts.
                AdHelper.closeCallback = new OpenPrivacyTask(this);
                AdHelper.showInterstitial(activity);

            }
        }


        /**
         * When onAdClosed() runs, this task opens the privacy screen and closes the intro.
         */
        public static final class OpenPrivacyTask extends AdCloseCallback {

            public final NextClickListener listener;

            public OpenPrivacyTask(NextClickListener listener) {
                super();
                this.listener = listener;
            }

            @Override
            public final void onAdClosed() {
                try {
                    Intent intent = new Intent(listener.activity, PCPE_ACT_PRIVACY.class);
                    // The privacy screen receives isClose set to the string 0.
                    intent.putExtra("isClose", "0");
                    listener.activity.startActivity(intent);
                    // Finishing after starting the next screen drops the intro from the back
                    // stack, so back from the privacy screen does not return here.
                    listener.activity.finish();
                } catch (Exception e) {
                    // A failure while starting the next screen is rethrown as an unchecked
                    // RuntimeException and reaches whoever called onAdClosed.
                    throw new RuntimeException(e);
                }
            }
        }


    }
}
