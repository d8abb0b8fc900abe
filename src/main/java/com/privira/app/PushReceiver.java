/*
 * Turns incoming push broadcasts into system notifications. Only an intent whose "action" extra is
 * 10001 is handled. Its payload bytes are parsed as JSON, and when both a title and a text string
 * are present, a notification is posted that opens PushReceiverActivity when tapped.
 */
package com.privira.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.privira.app.activity.PushReceiverActivity;
import com.privira.app.util.NormalUtils;

public class PushReceiver extends BroadcastReceiver {

    /**
     * Type passed to NormalUtils.makeRandomIdWithType to build each notification's id.
     */
    public static final int NOTIFICATION_TYPE = 3;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // getExtras() must be non-null here, and any other action value is ignored.
        switch (bundle.getInt("action")) {
            case 10001:
                byte[] payload = bundle.getByteArray("payload");

                if (payload != null) {

                    ObjectMapper objectMapper = new ObjectMapper();
                    String title = null;
                    String text = null;
                    try {
                        // A missing field makes node.get return null and the call throw, and a
                        // non-string field yields a null textValue. Either case leaves a value
                        // null, so no notification is posted.
                        JsonNode node = objectMapper.readTree(payload);
                        title = node.get("title").textValue();
                        text = node.get("text").textValue();
                    } catch (Exception e) {
                        // malformed payloads are ignored
                    }
                    if (title != null && text != null) {

                        // Request code 0 and flags 0 for the intent that opens
                        // PushReceiverActivity.
                        PendingIntent pendingIntent =
                                PendingIntent.getActivity(context, 0,
                                        new Intent(context, PushReceiverActivity.class), 0);

                        // Auto-cancel removes the notification once it is tapped.
                        NotificationCompat.Builder mBuilder =
                                new NotificationCompat.Builder(context)
                                        .setAutoCancel(true)
                                        .setSmallIcon(R.drawable.ic_logo_mono_small)
                                        .setContentTitle(title)
                                        .setContentText(text)
                                        .setContentIntent(pendingIntent);

                        Notification notification = mBuilder.build();
                        NotificationManager notificationManager =
                                (NotificationManager) context
                                        .getSystemService(Context.NOTIFICATION_SERVICE);
                        // The id comes from the helper with NOTIFICATION_TYPE. Posting with an id
                        // that is already shown replaces that notification.
                        notificationManager.notify(
                                NormalUtils.makeRandomIdWithType(NOTIFICATION_TYPE),
                                notification);
                    }
                }

                break;
            default:
                break;
        }
    }
}
