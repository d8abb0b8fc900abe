package com.privira.app.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.bz;

import com.privira.app.R;
import com.privira.app.activity.NewMainActivity;

/**
 * Posts the training-alarm notification when the matching broadcast arrives; tapping it opens
 * NewMainActivity on main_fragment.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.privira.app.training.alarm".equals(intent.getAction())) {
            Intent mIntent = new Intent(context, NewMainActivity.class);
            mIntent.putExtra("ARG_FRAGMENT", "main_fragment");

            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String title = context.getString(R.string.app_name);
            String tab = context.getString(R.string.alarm_ticker);
            String content = context.getString(R.string.alarm_content);

            bz nb = new bz(context)
                    .a()
                    .a(R.drawable.ic_logo_mono_small)
                    .a(title)
                    .c(tab)
                    .b(content);

            // Vibration pattern alternates off and on in milliseconds: wait 0, vibrate 100, pause
            // 200, vibrate 300.
            nb.B.vibrate = new long[]{0, 100, 200, 300};
            nb.B.ledARGB = Color.GREEN;
            nb.B.ledOnMS = 3000;
            nb.B.ledOffMS = 1000;
            // Lights are only shown when both on and off durations are set
            boolean showLight = nb.B.ledOnMS != 0 && nb.B.ledOffMS != 0;
            // The lights flag is cleared first and then set again, so it ends up set only when
            // both durations are non-zero.
            nb.B.flags = (nb.B.flags & ~Notification.FLAG_SHOW_LIGHTS) | (showLight ? Notification.FLAG_SHOW_LIGHTS : 0);
            nb.d = PendingIntent.getActivity(context, 0, mIntent, 0);
            Notification notification = nb.b();
            // A fixed id of 0 means each new alarm replaces the previous notification instead of
            // stacking.
            nm.notify(0, notification);
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
        }
    }
}
