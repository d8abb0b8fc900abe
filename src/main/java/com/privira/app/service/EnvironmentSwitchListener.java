/*
 * Applies an environment picked in the switch dialog and restarts the app. It persists the choice,
 * logs out, dismisses the dialog, schedules a relaunch and ends the process.
 */
package com.privira.app.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.privira.app.util.LoginHelper;

final class EnvironmentSwitchListener implements DialogInterface.OnClickListener {

    final Context context;

    EnvironmentSwitchListener(final Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // which is a list position; it matches the enum because the dialog lists names in ordinal
        // order.
        AppEnvironment.setEnvironment(this.context, ServerEnvironment.values()[which]);
        LoginHelper.logout();
        dialog.dismiss();
        // schedule a relaunch of the app, then kill the current process
        final Intent intent = this.context.getPackageManager().getLaunchIntentForPackage(this
                .context.getPackageName());
        ((AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE)).set(
                AlarmManager.RTC, System.currentTimeMillis() + 500, PendingIntent.getActivity
                        (this.context, (int) System.currentTimeMillis(), intent, PendingIntent
                                .FLAG_ONE_SHOT)
        );
        // The process exits at once, and the launch intent fires about 500 ms later in a fresh
        // process.
        System.exit(0);
    }
}
