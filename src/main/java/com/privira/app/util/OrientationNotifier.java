/*
 * Computes the same 0 to 359 screen angle from raw sensor readings and forwards every reading to a
 * handler as a message.
 */
package com.privira.app.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.view.OrientationEventListener;

public final class OrientationNotifier implements SensorEventListener {

    final OrientationSensor orientationController;

    private Handler handler;

    public OrientationNotifier(OrientationSensor orientationController, Handler handler) {
        this.orientationController = orientationController;
        this.handler = handler;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent e) {
        int orientation = OrientationEventListener.ORIENTATION_UNKNOWN;
        float[] values = e.values;
        float x = -values[0];
        float y = -values[1];
        float z = -values[2];

        // A device lying too flat keeps ORIENTATION_UNKNOWN (-1), and that value is still sent.
        // Example: values (0, -9.8, 0) give y = 9.8, an angle of -90 and an orientation of 180.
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

        if (handler != null) {
            // The angle goes in arg1, with arg2 set to 0; with no handler, the reading is dropped.
            handler.obtainMessage(888, orientation, 0).sendToTarget();
        }
    }
}
