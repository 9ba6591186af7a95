package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns the rotation-vector sensor into pitch and roll in degrees for the level indicator. The
 * activity registers it in onStart (setting listener) and unregisters it in onStop. Angles are
 * taken with the back camera's axis as the line of sight, so a phone held upright facing the
 * horizon gives pitch 0 and roll 0.
 */
public final class SensorController implements SensorEventListener {

    /**
     * Receives, in degrees, pitch (camera axis above the horizon, up positive) and roll (the
     * horizon's turn on the screen, clockwise positive, so it is minus the phone's own roll).
     */
    public interface SensorListener {
        void onAngleChanged(float pitch, float roll);
    }

    public final SensorManager sensorManager;
    /**
     * Null on devices without a rotation-vector sensor; nothing is registered then.
     */
    public final Sensor sensor;
    public SensorListener listener;
    private final float[] rotationMatrix = new float[9];
    private final float[] cameraMatrix = new float[9];
    private final float[] orientation = new float[3];

    public SensorController(Activity activity) {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        SensorListener target = listener;
        if (target == null || event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) return;
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, cameraMatrix);
        SensorManager.getOrientation(cameraMatrix, orientation);
        // getOrientation gives pitch negative when the camera looks up and roll positive when the
        // phone turns clockwise; both are negated to the senses above.
        target.onAngleChanged((float) -Math.toDegrees(orientation[1]), (float) -Math.toDegrees(orientation[2]));
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
