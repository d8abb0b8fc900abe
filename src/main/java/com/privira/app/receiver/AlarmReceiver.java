/*
 * Posts a notification when a broadcast with the training alarm action arrives. Tapping it opens
 * NewMainActivity with the main fragment requested. Vibration and light settings are first placed
 * on a scratch Notification and then copied into the compat builder.
 */
package com.privira.app.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;

import com.privira.app.R;
import com.privira.app.activity.NewMainActivity;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the training alarm action leads to a notification; the boot-completed branch is
        // empty, so nothing happens after a reboot.
        if ("com.privira.app.training.alarm".equals(intent.getAction())) {
            Intent mIntent = new Intent(context, NewMainActivity.class);
            mIntent.putExtra("ARG_FRAGMENT", "main_fragment");

            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String title = context.getString(R.string.app_name);
            String ticker = context.getString(R.string.alarm_ticker);
            String content = context.getString(R.string.alarm_content);

            NotificationCompat.Builder nb = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_logo_mono_small)
                    .setContentTitle(title)
                    .setTicker(ticker)
                    .setContentText(content);
            // This Notification is never posted; it only holds the vibrate, light and flag values
            // that are read back into the builder below.
            Notification fields = new Notification();

            // Android reads the pattern as alternating off and on times: wait 0 ms, vibrate 100
            // ms, pause 200 ms, vibrate 300 ms.
            fields.vibrate = new long[]{0, 100, 200, 300};
            fields.ledARGB = Color.GREEN;
            fields.ledOnMS = 3000;
            fields.ledOffMS = 1000;
            // Lights are only shown when both on and off durations are set
            boolean showLight = fields.ledOnMS != 0 && fields.ledOffMS != 0;
            fields.flags = (fields.flags & ~Notification.FLAG_SHOW_LIGHTS) | (showLight ? Notification.FLAG_SHOW_LIGHTS : 0);
            // The PendingIntent uses request code 0 and no flags.
            nb.setContentIntent(PendingIntent.getActivity(context, 0, mIntent, 0));
            Notification notification = nb.setVibrate(fields.vibrate).setLights(fields.ledARGB, fields.ledOnMS, fields.ledOffMS).build();
            // Fixed id 0, so a later alarm replaces the notification that is already showing
            // instead of adding a second one.
            nm.notify(0, notification);
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
        }
    }
}
