/*
 * Wraps a legacy android.hardware.Camera for one activity. openCamera opens the device at
 * cameraId, applies focus mode and white balance, computes the preview rotation, and hands the
 * device to the GPU preview view. switchCamera moves cameraId to the next device by releasing and
 * then reopening, so camera is null between those two calls. loadSettings and saveSettings move
 * the white balance and exposure for each camera, and the selected id, between the maps and shared
 * preferences. openCamera itself reads only the whiteBalance and cameraId fields, not the maps.
 */
package app.fileviewer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.view.Surface;
import android.widget.Toast;

import java.util.HashMap;

public final class CameraController {
    public final Activity activity;
    public Camera camera;
    /**
     * Read once at construction; switchCamera uses it to wrap the camera index.
     */
    public final int cameraCount = Camera.getNumberOfCameras();
    public int cameraId;
    /**
     * Keyed by camera id 0 or 1; filled by loadSettings and written back by saveSettings.
     */
    public final HashMap<Integer, Integer> exposures = new HashMap<>();
    public preview.CameraGLView previewView;
    public final HashMap<Integer, String> whiteBalances = new HashMap<>();
    /**
     * Applied on every openCamera and replaced by setWhiteBalance.
     */
    public String whiteBalance = "auto";

    public CameraController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Selects continuous-picture focus only when the device lists it. When the device supports
     * focus areas, passing null returns the choice of focus area to the driver. Needs an open
     * camera; any failure, including a null camera, is printed and ignored.
     */
    public final void enableContinuousPicture() {
        try {
            Camera.Parameters parameters = this.camera.getParameters();
            if (parameters.getSupportedFocusModes().contains("continuous-picture")) {
                parameters.setFocusMode("continuous-picture");
            }
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(null);
            }
            this.camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as enableContinuousPicture, but with the continuous-video focus mode.
     */
    public final void enableContinuousVideo() {
        try {
            Camera.Parameters parameters = this.camera.getParameters();
            if (parameters.getSupportedFocusModes().contains("continuous-video")) {
                parameters.setFocusMode("continuous-video");
            }
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(null);
            }
            this.camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * previewView must be set before this runs. Any failure shows a toast, and camera may still
     * refer to a device that did open.
     */
    public final void openCamera() {
        try {
            this.camera = Camera.open(this.cameraId);
            Camera.Parameters parameters = this.camera.getParameters();
            if (parameters.getSupportedFocusModes().contains("continuous-picture")) {
                parameters.setFocusMode("continuous-picture");
            }
            parameters.setWhiteBalance(this.whiteBalance);
            this.camera.setParameters(parameters);
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            // Display rotation in degrees
            int degrees;
            // Maps the Surface rotation constant to degrees; ROTATION_0 and any unknown value give
            // 0.
            if (rotation != Surface.ROTATION_90) {
                if (rotation != Surface.ROTATION_180) {
                    degrees = rotation != Surface.ROTATION_270 ? 0 : 270;
                } else {
                    degrees = 180;
                }
            } else {
                degrees = 90;
            }
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(this.cameraId, cameraInfo);
            int facing = cameraInfo.facing;
            int orientation = cameraInfo.orientation;
            // Front cameras add the display rotation, back cameras subtract it, and the +360 keeps
            // the result non-negative. Example: a back camera with orientation 90 on a display
            // rotated 90 gives (90-90+360)%360 = 0; a front camera with orientation 270 on the
            // same display gives (270+90)%360 = 0.
            int displayOrientation = facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (orientation + degrees) % 360 : (orientation - degrees + 360) % 360;
            // Queries the camera info a second time, here only to derive the front-facing flag
            // passed along with the orientation.
            Camera.CameraInfo cameraInfo2 = new Camera.CameraInfo();
            Camera.getCameraInfo(this.cameraId, cameraInfo2);
            boolean frontFacing = cameraInfo2.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            // Hands the camera, the computed orientation and the facing flag to the preview's GPU
            // image.
            this.previewView.getGPUImage().setUpCamera(this.camera, displayOrientation, frontFacing, false);
        } catch (Exception e) {
            Toast.makeText(activity, "Unable to open the camera.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the preview callback before release so no frame reaches a released camera, then nulls
     * the field; a second call does nothing.
     */
    public final void releaseCamera() {
        Camera camera = this.camera;
        if (camera != null) {
            camera.setPreviewCallback(null);
            this.camera.release();
            this.camera = null;
        }
    }

    /**
     * Does nothing on a device with a single camera. Example: with two cameras, id 1 becomes
     * (1+1)%2 = 0. Releasing before reopening frees the current device before the next one is
     * opened.
     */
    public final void switchCamera() {
        int count = this.cameraCount;
        if (count > 1) {
            releaseCamera();
            this.cameraId = (this.cameraId + 1) % count;
            openCamera();
        }
    }

    /**
     * Reads white balance and exposure for camera ids 0 and 1, plus the selected id;
     * PrefsUtil.getPrefInt yields 0 for a missing key. Nothing here is pushed into whiteBalance or
     * an open camera.
     */
    public final void loadSettings(Context context) {
        this.whiteBalances.put(0, context.getSharedPreferences("Telescope", Context.MODE_PRIVATE).getString("currentWhiteBalanceCam0", ""));
        this.whiteBalances.put(1, context.getSharedPreferences("Telescope", Context.MODE_PRIVATE).getString("currentWhiteBalanceCam1", ""));
        this.exposures.put(0, PrefsUtil.getPrefInt(context, "currentExposureCam0"));
        this.exposures.put(1, PrefsUtil.getPrefInt(context, "currentExposureCam1"));
        this.cameraId = PrefsUtil.getPrefInt(context, "currentCameraId");
    }

    /**
     * Each white balance is written only when the map holds it, then the exposures and the camera
     * id are written. Every write uses apply, so new values are visible to readers at once and
     * reach disk later.
     */
    public final void saveSettings(Context context) {
        String balance0 = this.whiteBalances.get(0);
        SharedPreferences.Editor edit = context.getSharedPreferences("Telescope", Context.MODE_PRIVATE).edit();
        if (balance0 != null) {
            edit.putString("currentWhiteBalanceCam0", balance0);
        }
        edit.apply();
        String balance1 = this.whiteBalances.get(1);
        SharedPreferences.Editor edit2 = context.getSharedPreferences("Telescope", Context.MODE_PRIVATE).edit();
        if (balance1 != null) {
            edit2.putString("currentWhiteBalanceCam1", balance1);
        }
        edit2.apply();
        PrefsUtil.putPrefInt(context, this.exposures.get(0), "currentExposureCam0");
        PrefsUtil.putPrefInt(context, this.exposures.get(1), "currentExposureCam1");
        PrefsUtil.putPrefInt(context, this.cameraId, "currentCameraId");
    }

    /**
     * Stores the value for the next openCamera and also applies it now, so a camera must already
     * be open.
     */
    public final void setWhiteBalance(String balance) {
        this.whiteBalance = balance;
        Camera.Parameters parameters = this.camera.getParameters();
        if (parameters != null) {
            parameters.setWhiteBalance(balance);
            this.camera.setParameters(parameters);
        }
    }
}
