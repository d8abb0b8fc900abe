package com.privira.app.util;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Full-screen (immersive) system UI for one activity at a time: enable hides the status and
 * navigation bars until the user swipes them back; disable restores the bars of the activity
 * enabled last.
 */
public final class ImmersiveHelper {

    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    // Weak, so an activity that never calls disable is not kept alive.
    private static WeakReference<Activity> enabledActivity;

    private static int savedVisibility;

    public static void enable(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        savedVisibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(savedVisibility | IMMERSIVE_FLAGS);
        enabledActivity = new WeakReference<>(activity);
    }

    public static void disable() {
        Activity activity = enabledActivity != null ? enabledActivity.get() : null;
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(savedVisibility);
        }
        enabledActivity = null;
    }
}
