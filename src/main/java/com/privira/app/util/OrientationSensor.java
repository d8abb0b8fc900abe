/*
 * Singleton that drives one activity's screen orientation from the accelerometer. start registers
 * accelerometerListener, which is built with the OrientationHandler. toggleOrientation switches
 * between portrait and landscape by hand, unregistering that listener and registering
 * rotationListener instead. stop unregisters both listeners and clears the handler's queue. The
 * portrait flag is shared with OrientationHandler, so automatic and manual changes agree on the
 * current mode.
 */
package com.privira.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;

import com.privira.app.foundation.FitTimeApplication;

/**
 * 用于设置屏幕方向
 */
public class OrientationSensor {

    private static final String TAG = OrientationSensor.class.getSimpleName();

    /**
     * Created once through double-checked locking in getInstance, using
     * FitTimeApplication.getContext().
     */
    public static volatile OrientationSensor instance;

    /**
     * Starts true and is flipped by toggleOrientation and by OrientationHandler whenever either
     * changes the orientation.
     */
    public boolean portrait = true;
    private boolean orientationLocked = true;

    // 自动旋转
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public OrientationNotifier accelerometerListener;

    // 旋转角度
    public SensorManager rotationSensorManager;
    public Sensor rotationSensor;
    public OrientationLockListener rotationListener;

    Activity activity;

    private Handler handler = new OrientationHandler(this);

    private OrientationSensor(Context content) {

        // 自动旋转
        sensorManager = (SensorManager) content.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        accelerometerListener = new OrientationNotifier(this, handler);

        // 旋转角度
        rotationSensorManager = (SensorManager) content.getSystemService(Context.SENSOR_SERVICE);
        // This second sensor is also the default accelerometer; only the listener registered on it
        // differs.
        rotationSensor = rotationSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        rotationListener = new OrientationLockListener(this);
    }

    public static OrientationSensor getInstance() {
        if (instance == null) {
            synchronized (OrientationSensor.class) {
                if (instance == null) {
                    instance = new OrientationSensor(FitTimeApplication.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * start must run before toggleOrientation, which uses activity directly. The activity is held
     * until stop finds it finishing.
     */
    public final void start(Activity activity) {
        this.activity = activity;
        sensorManager.registerListener(accelerometerListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    public final void stop() {
        sensorManager.unregisterListener(accelerometerListener);
        rotationSensorManager.unregisterListener(rotationListener);
        // Clearing all messages and callbacks drops orientation messages still queued, so none
        // reach the activity after stop.
        handler.removeCallbacksAndMessages(null);
        // Kept while the screen stays (a star plan rest stops and still toggles); dropped once it closes.
        if (activity != null && activity.isFinishing()) {
            activity = null;
        }
    }

    /**
     * Automatic rotation stays off after a toggle until start registers accelerometerListener
     * again.
     */
    public final void toggleOrientation() {
        // 停止自动旋转
        sensorManager.unregisterListener(accelerometerListener);
        // 传感器中获取坐标，设置屏幕方向
        rotationSensorManager.registerListener(rotationListener, rotationSensor, SensorManager.SENSOR_DELAY_UI);
        // A fixed LANDSCAPE or PORTRAIT is requested here, never the reverse variants that
        // OrientationHandler can choose.
        if (portrait) {
            portrait = false;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            portrait = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

}
