package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import app.fileviewer.AdHelper;

 /**
  * Enabled from construction. The first back press while showAdOnBack is set clears the flag and
  * hands navigation to ReturnToFirstTask; otherwise it opens PCPE_ACT_FIRST and finishes.
  */
 final class  BackPressedHandler extends OnBackPressedCallback {
        final PCPE_ACT_ZOOM_CAMERA camera;

        BackPressedHandler(PCPE_ACT_ZOOM_CAMERA activity) {
            super(true);
            this.camera = activity;
        };

        @Override
        public void handleOnBackPressed() {
            if (PCPE_GLOBAL.showAdOnBack){
                // Cleared before AdHelper.showInterstitial, so this path runs once until the flag is set
                // again.
                PCPE_GLOBAL.showAdOnBack= false;
                AdHelper.closeCallback = new ReturnToFirstTask(this) ;
                AdHelper.showInterstitial(camera);
            }
            else{
                try {
                    camera.startActivity(new Intent(camera, PCPE_ACT_FIRST.class));
                    camera.finish();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            };


        }



    };
