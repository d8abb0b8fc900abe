/*
 * Turns push broadcasts into system notifications. onReceive acts only on action 10001 with a
 * non-null payload; it decodes the bytes with the platform default charset and parses them as JSON
 * into a PayloadEntity. handlePayload then walks the payload's types. For each type it builds a
 * PushReceiverActivity intent and reports a receive statistic; for the first alert or plain type
 * it posts a notification and stops. showNotification posts the notification and then refreshes
 * the badge.
 */
package com.privira.app.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.privira.app.R;
import com.privira.app.activity.PushReceiverActivity;
import com.privira.app.entity.PayloadEntity;
import com.privira.app.manager.NotificationBadgeManager;
import com.privira.app.service.misc.AutoGson;
import com.privira.app.util.DeepLinkRouter;
import com.privira.app.util.UriQueryParser;
import com.privira.app.util.statistic.StatisticReporter;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PushReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        new StringBuilder().append("onReceive() called with: context = [").append(context)
                .append("], intent = [").append(intent).append("]");
        if (intent != null && intent.getExtras() != null)
        {
            Bundle bundle = intent.getExtras();
            // Other action codes fall through without effect, as does a missing action key, since
            // getInt returns 0 for it.
            switch (bundle.getInt("action"))
            {
                case 10001:
                {
                    byte[] payload = bundle.getByteArray("payload");
                    if (payload != null)
                    {
                        handlePayload(context, bundle.getString("taskid"),
                                bundle.getString("messageid"),
                                AutoGson.INSTANCE.fromJson(new String(payload), PayloadEntity.class));
                    }
                    break;
                }
            }
        }
    }


    private void handlePayload(Context context, String taskId, String msgId, PayloadEntity payload)
    {
        new StringBuilder().append("onPayloadReceived() called with: context = [").append(context)
                .append("], taskId = [").append(taskId).append("], msgId = [").append(msgId).append("], uuid = [")
                .append(payload.uuid()).append("], payload = [").append(payload).append("]");

        List<String> type = payload.type();
        // With no type list, a payload carrying both a title and text is treated as plain;
        // otherwise nothing is shown or reported.
        if (type == null)
        {
            if (payload.title() != null && payload.text() != null)
            {
                type = Collections.singletonList("plain");
            }
            else
            {
                return;
            }
        }

        // Types other than alert and plain still report a statistic, then move on to the next
        // type.
        for (String t : type)
        {
            Intent intent = PushReceiverActivity.createIntent(context, taskId, msgId, payload.uuid(), payload.target());
            // Both extras come from the target: the anchor id goes under .arg_is_comment and the
            // first path segment under .arg_is_from.
            intent.putExtra(".arg_is_comment",
                    getAnchorId(payload.target()));
            intent.putExtra(".arg_is_from",
                    DeepLinkRouter.getFirstPathSegment(payload.target()));
            intent.putExtra(PushReceiverActivity.ARG_UUID, payload.uuid());
            intent.putExtra(PushReceiverActivity.ARG_MESSAGE_TYPE,
                    payload.broadcast());

            String anchorId = getAnchorId(payload.target());
            String pageType = DeepLinkRouter.getFirstPathSegment(payload.target());
            String pageID = DeepLinkRouter.getSecondPathSegment(payload.target());
            String deviceId = "05";
            // Page types activity or feed map to 05-03, article to 05-01, and course_plan or
            // single_plan to 05-02; others keep 05. An anchor appends -P and is joined onto
            // pageID; e.g. first segment article, second 42 and anchorId 7 give pageID 42-7 and
            // 05-01-P.
            if (!TextUtils.isEmpty(anchorId))
            {
                pageID = pageID + "-" + anchorId;
                if ("activity".equals(pageType) || "feed".equals(pageType))
                {
                    deviceId = "05-03-P";
                }
                else if ("article".equals(pageType))
                {
                    deviceId = "05-01-P";
                }
                else if ("course_plan".equals(pageType) || "single_plan".equals(pageType))
                {
                    deviceId = "05-02-P";
                }
            }
            else
            {
                if ("activity".equals(pageType) || "feed".equals(pageType))
                {
                    deviceId = "05-03";
                }
                else if ("article".equals(pageType))
                {
                    deviceId = "05-01";
                }
                else if ("course_plan".equals(pageType) || "single_plan".equals(pageType))
                {
                    deviceId = "05-02";
                }
            }

            // 01 for a targeted push, 02 when the payload is flagged broadcast.
            String receiveType = "01";
            if (payload.broadcast())
            {
                receiveType = "02";
            }

            StatisticReporter.reportReadWithData(context, pageID, deviceId, payload.uuid(), "receive", pageType,
                    receiveType);

            // only the first displayable type is shown
            switch (t)
            {
                case "alert":
                {
                    // OR with 0x3000000 sets bits 24 and 25 on a random id. The same id is the
                    // PendingIntent request code, so separate pushes keep separate notifications
                    // and intents unless ids collide.
                    int alertId = 0x3000000 | org.apache.commons.lang3.RandomUtils.nextInt();
                    showNotification(context, alertId,
                            PendingIntent.getActivity(context, alertId, intent, 0),
                            context.getString(R.string.app_name), payload.alert());
                    return;
                }
                case "plain":
                {
                    int plainId = 0x3000000 | org.apache.commons.lang3.RandomUtils.nextInt();
                    showNotification(context, plainId,
                            PendingIntent.getActivity(context, plainId, intent, 0),
                            payload.title(), payload.text());
                    return;
                }
            }
        }
    }

    /**
     * BigTextStyle shows the full line2 when expanded. The notification cancels itself when tapped
     * and uses the default sound, vibration and lights.
     */
    private static void showNotification(Context context, int id, PendingIntent contentIntent, String title, String line2)
    {
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(title);
        style.bigText(line2);

        Notification notification = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_logo_mono_small)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle(title)
                .setContentText(line2)
                .setStyle(style)
                .setContentIntent(contentIntent)
                .build();

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
        // Called once per posted notification, after notify.
        NotificationBadgeManager.getInstance().refreshBadge();
    }

    /**
     * Reads anchorId from the URI's query; an absent or empty value becomes "", so callers never
     * get null and can test with isEmpty.
     */
    private static String getAnchorId(Uri uri)
    {
        Map<?, ?> params = UriQueryParser.parseQuery(uri.toString());
        String anchorId = (String) params.get("anchorId");
        if (TextUtils.isEmpty(anchorId))
        {
            anchorId = "";
        }
        return anchorId;
    }
}
