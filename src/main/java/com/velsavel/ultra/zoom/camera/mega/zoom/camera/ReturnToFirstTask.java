package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.content.Intent;

import app.fileviewer.AdCloseCallback;

/**
 * Its onAdClosed callback opens PCPE_ACT_FIRST and finishes the camera activity; a failure is
 * rethrown unchecked.
 */
final class ReturnToFirstTask extends AdCloseCallback {
    private final BackPressedHandler handler;

        ReturnToFirstTask(BackPressedHandler backHandler) {
            super();
            this.handler = backHandler;
        }

        @Override
        public void onAdClosed() {
            try {
                handler.camera.startActivity(new Intent(handler.camera, PCPE_ACT_FIRST.class));
                handler.camera.finish();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

        }
    }
