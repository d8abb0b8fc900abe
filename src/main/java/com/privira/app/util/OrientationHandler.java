/*
 * Turns angle messages into requested screen orientations for the owning OrientationSensor's
 * activity. It changes the orientation only when the portrait flag says the screen is in the other
 * mode, then flips the flag.
 */
package com.privira.app.util;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

final class OrientationHandler extends Handler {

    final OrientationSensor owner;

    OrientationHandler(OrientationSensor object) {
        owner = object;
    }

    @Override
    public final void handleMessage(Message msg) {
        int degrees = msg.arg1;
        switch (msg.what) {
            // Only message 888 is handled, with degrees in arg1. 45–135 gives reverse landscape,
            // 135–225 reverse portrait, 225–315 landscape, and 315–360 or 0–45 portrait. The exact
            // values 0, 45, 135, 225 and 315 match nothing, so the orientation stays. For example,
            // 90 while portrait requests reverse landscape and clears portrait, and a later 100
            // then does nothing.
            case 888:
                if (degrees > 45 && degrees < 135) {
                    if (owner.portrait) {
                        owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        owner.portrait = false;
                    }
                } else if (degrees > 135 && degrees < 225) {
                    if (!owner.portrait) {
                        owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                        owner.portrait = true;
                    }
                } else if (degrees > 225 && degrees < 315) {
                    if (owner.portrait) {
                        owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        owner.portrait = false;
                    }
                } else if (((degrees > 315 && degrees < 360) || (degrees > 0 && degrees < 45))
                        && !owner.portrait) {
                    owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    owner.portrait = true;
                }
                break;
        }
    }
}
