/*
 * Covers push settings, incoming push messages and deep-link routing under Robolectric, with a
 * stub server started once for the whole class. Before each test, setUp resets the app through
 * StartHarness and keeps the application context. The settings test seeds a user, a session token
 * and a push-settings row keyed by the push client id, toggles a switch, and polls the server's
 * table. The other tests hand intents straight to PushReceiver or IntentFilterActivity and follow
 * the started intents through StartHarness.
 */
package com.privira.app.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.receiver.PushReceiver;
import com.privira.app.service.provider.base.AccountManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: push settings are saved to the server; a push message and a deep link open their screen. */
@RunWith(RobolectricTestRunner.class)
public class PushStartTest {

    private static StubServer server;
    private Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartHarness.startServer();
    }


    @Before
    public void setUp() {
        StartHarness.setUpApp();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void savesThePushSettingsToTheServer() {
        // A user with a phone number and an empty oauth list; its generated id keys the session
        // below.
        Map<String, Object> user = server.store.table("users").insert(StubServer.map("phone", "8613800138050",
                "oauth", new ArrayList<Object>()));
        String userId = String.valueOf(user.get("id"));
        // The server maps the token "token-<id>" to this user, and saving it in AccountManager
        // makes the app send it with its requests.
        server.store.sessions.put("token-" + userId, userId);
        AccountManager.getInstance().saveAccessToken("token-" + userId);
        // The settings row is keyed by the client id the push SDK reports for this context, so the
        // screen's lookup finds this row.
        String clientId = PushManager.getInstance().getClientid(context);
        server.store.table("push").insert(StubServer.map("id", clientId,
                "accept", StubServer.map("follow", true, "praise", true, "comment", true)));

        MessagePushManagerActivity activity = Robolectric.buildActivity(MessagePushManagerActivity.class).setup().get();
        TextView comment = (TextView) activity.findViewById(R.id.comment_switch);
        // The switch becomes selected once the stored settings load with comment set to true; the
        // wait lasts up to 10000 ms.
        assertTrue(StartHarness.pumpUntil(comment::isSelected, 10000));

        comment.performClick();
        // The selection flips at once on click, before any save reaches the server.
        assertFalse(comment.isSelected());
        assertTrue(StartHarness.pumpUntil(() -> {
            Map<?, ?> category = (Map<?, ?>) server.store.table("push").get(clientId).get("accept");
            // The save must turn comment off while leaving praise true, so updating one category
            // leaves the others as they were.
            return Boolean.FALSE.equals(category.get("comment")) && Boolean.TRUE.equals(category.get("praise"));
        }, 10000));
    }

    @Test
    public void aPushMessageOpensTheScreenItNames() {
        // The payload is JSON holding the title, body text, target URI, uuid and broadcast flag.
        String payload = "{\"title\":\"新评论\",\"text\":\"有人评论了你的动态\",\"target\":\"ftapp://app/feed/42\","
                + "\"uuid\":\"push-1\",\"broadcast\":false}";
        Bundle extras = new Bundle();
        // The extras copy the shape of the push SDK's broadcast: an action code, the payload as
        // UTF-8 bytes, and task and message ids.
        extras.putInt("action", 10001);
        extras.putByteArray("payload", payload.getBytes(StandardCharsets.UTF_8));
        extras.putString("taskid", "task-1");
        extras.putString("messageid", "message-1");
        // onReceive is called directly, so no broadcast or receiver registration is involved.
        new PushReceiver().onReceive(context, new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID").putExtras(extras));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification must be posted for one message.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("新评论", shadowOf(notification).getContentTitle().toString());

        // contentIntent is a PendingIntent; its saved intent is the one a tap would launch.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushReceiverActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals(Uri.parse("ftapp://app/feed/42"), tapped.getData());
        // The trampoline finishes at once and forwards the target URI and the message uuid, under
        // ARG_UUID, to the next screen.
        PushReceiverActivity trampoline = StartHarness.<PushReceiverActivity>launch(tapped).get();
        assertTrue(trampoline.isFinishing());
        Intent routed = StartHarness.nextStartedActivity();
        assertEquals(Uri.parse("ftapp://app/feed/42"), routed.getData());
        assertEquals("push-1", routed.getStringExtra(PushReceiverActivity.ARG_UUID));
    }

    @Test
    public void aDeepLinkOpensTheScreenItNamesOrFallsBackToTheLauncher() {
        // The class is set explicitly, so the launch does not depend on resolving intent filters.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ftapp://app/feed/42"))
                .setClass(context, IntentFilterActivity.class);
        IntentFilterActivity activity = StartHarness.<IntentFilterActivity>launch(link).get();
        assertTrue(activity.isFinishing());
        Intent feed = StartHarness.nextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), feed.getComponent().getClassName());

        // A path with no known screen shows a toast and falls back to the splash screen.
        Intent unknown = new Intent(Intent.ACTION_VIEW, Uri.parse("ftapp://app/nothing-here/1"))
                .setClass(context, IntentFilterActivity.class);
        StartHarness.launch(unknown);
        assertEquals("无法打开这个链接", ShadowToast.getTextOfLatestToast());
        assertEquals(SplashActivity.class.getName(), StartHarness.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWebLinkOpensTheAddressItCarries() {
        // The path segment is a percent-encoded address, decoded once: %3A becomes ":", %2F "/",
        // %3F "?", %3D "=" and %2B "+". So "c%2B%2B" becomes "c++", not "c  ".
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ftapp://app/web/https%3A%2F%2Fpages.example%2Fs%3Fq%3Dc%2B%2B"))
                .setClass(context, IntentFilterActivity.class);
        StartHarness.launch(link);
        // The decoded address arrives in the started intent's mInitUrl extra.
        assertEquals("https://pages.example/s?q=c++", StartHarness.nextStartedActivity().getStringExtra("mInitUrl"));
    }
}
