/*
 * Turns raw three-axis sensor readings into a screen angle from 0 to 359. When the angle enters a
 * portrait-like or landscape-like band, it switches the shared OrientationSensor from its rotation
 * listener to its accelerometer listener. All state lives on that controller: the portrait flag,
 * both sensor managers, the accelerometer and the two listeners.
 */
package com.privira.app.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public final class OrientationLockListener implements SensorEventListener {

    final OrientationSensor orientationController;

    public OrientationLockListener(OrientationSensor orientationController) {
        this.orientationController = orientationController;
    }

    @Override public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent e) {
        int orientation = OrientationEventListener.ORIENTATION_UNKNOWN;
        float[] values = e.values;
        float x = -values[0];
        float y = -values[1];
        float z = -values[2];

        // Only a device tilted far enough from flat gets an angle; lying flat keeps
        // ORIENTATION_UNKNOWN (-1), which matches neither band below. Example: values (9.8, 0, 0)
        // give x = -9.8 and y = 0, so the angle is 180 and the orientation is 90 - 180 = -90,
        // normalized to 270.
        if (4 * (x * x + y * y) >= z * z) {
            // radians to degrees
            float angle = (float) Math.atan2(-y, x) * 57.29578F;
            orientation = 90 - Math.round(angle);
            // normalize to 0 - 359 range
            while (orientation >= 360) {
                orientation -= 360;
            }
            while (orientation < 0) {
                orientation += 360;
            }
        }

        // Both bands do the same swap and differ only in which portrait value triggers it; 315, 0
        // and 45 themselves fall in no band.
        if (orientation > 225 && orientation < 315) {
            if (!orientationController.portrait) {
                orientationController.sensorManager.registerListener(
                        orientationController.accelerometerListener,
                        (orientationController).accelerometer,
                        SensorManager.SENSOR_DELAY_UI);
                orientationController.rotationSensorManager.unregisterListener(
                        orientationController.rotationListener);
            }
        } else if ((orientation > 315 && orientation < 360)
                || (orientation > 0 && orientation < 45)) {
            if (orientationController.portrait) {
                orientationController.sensorManager.registerListener(
                        orientationController.accelerometerListener,
                        (orientationController).accelerometer,
                        SensorManager.SENSOR_DELAY_UI);
                orientationController.rotationSensorManager.unregisterListener(
                        orientationController.rotationListener);
            }
        }
    }
}
