/*
 * Calls the two receivers' onReceive directly, without registering them. The alarm test sends the
 * alarm action once and an unrelated action once, and expects exactly one notification whose
 * content intent opens NewMainActivity. The connectivity test registers a Listener on the app's
 * event bus, delivers the connectivity action first with no active network and then with a
 * connected Wi-Fi network, and expects one BooleanEvent for each, false then true, in that order.
 */
package com.privira.app.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.privira.app.activity.NewMainActivity;
import com.privira.app.event.BooleanEvent;
import com.privira.app.event.EventPoster;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the training alarm's reminder and the connectivity broadcast. */
@RunWith(RobolectricTestRunner.class)
public class ReceiverStartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theAlarmPostsATrainingReminderThatOpensTheMainScreen() {
        new AlarmReceiver().onReceive(context, new Intent("com.privira.app.training.alarm"));
        // Other broadcasts are ignored.
        new AlarmReceiver().onReceive(context, new Intent("some.other.action"));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // One notification in total, so the second call posted nothing.
        assertEquals(1, shown.size());
        Notification reminder = shadowOf(manager).getNotification(0);
        assertEquals("训练时间到了，开始今天的训练吧", shadowOf(reminder).getContentText().toString());
        assertEquals("训练提醒", reminder.tickerText.toString());
        // getSavedIntent reads the intent wrapped in the pending intent without firing it.
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(NewMainActivity.class.getName(), opens.getComponent().getClassName());
    }

    /** Receives what the connectivity receiver posts. */
    public static final class Listener {
        /**
         * Events in arrival order, so index 0 belongs to the first broadcast.
         */
        final List<Boolean> received = new ArrayList<>();

        @Subscribe
        public void onEvent(BooleanEvent event) {
            received.add(event.enabled);
        }
    }

    @Test
    public void aConnectivityChangePostsWhetherTheNetworkIsUp() {
        Listener listener = new Listener();
        EventPoster.register(listener);
        // Unregistered in finally so a failing step cannot leave the listener on the bus for later
        // tests.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network info at all, for which the first event must be false.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            new ConnectivityReceiver().onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            new ConnectivityReceiver().onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        } finally {
            EventPoster.unregister(listener);
        }
        assertEquals(2, listener.received.size());
        assertEquals(Boolean.FALSE, listener.received.get(0));
        assertEquals(Boolean.TRUE, listener.received.get(1));
    }
}
