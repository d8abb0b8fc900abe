/*
 * Drives the notification screens end to end against a shared stub server, with the signed-in user
 * as the receiver. The first test has a second user act through the server's praise and comment
 * routes, waits for the header badges, then opens each list through the header and checks the rows
 * shown, the badge dropping to zero and the server rows marked read. The second test checks that
 * system messages loaded for one user are not handed to the next user who signs in. The helpers
 * find the header row, open the list an entry starts, and count unread rows straight from the
 * store.
 */
package com.privira.app.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.NotificationActivity;
import com.privira.app.community.CommunityTestSession;
import com.privira.app.community.ui.SystemNotificationFragment;
import com.privira.app.entity.notification.SystemNotificationEntity;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.privira.app.community.CommunityTestSession.call;
import static com.privira.app.community.CommunityTestSession.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Notifications (people job 5) on the stub server: another user praises, comments on and mentions
 * one's feed; the notification screen counts them on its badges, each list shows them, and opening
 * a list clears its badge on the server and on screen. The system list shows the system messages.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsPeopleTest {

    @Test
    public void badgesListsAndClearing() throws Exception {
        StubServer server = StubServer.shared();
        String me = CommunityTestSession.signIn(server, "notified");
        String fan = CommunityTestSession.addUser(server, "fan");
        // Registering a session token for the fan lets the calls below run as that user rather
        // than as the signed-in one.
        server.store.sessions.put("token-" + fan, fan);
        // The id comes back from the store as an object, so it is turned into text for the form
        // body and the JSON bodies below.
        String feedId = String.valueOf(CommunityTestSession.addFeed(server, me, "my long run").get("id"));
        // The other user acts through the server's own routes.
        call(server, "token-" + fan, "POST", "/social/praise/activity", "application/x-www-form-urlencoded", "id=" + feedId);
        call(server, "token-" + fan, "POST", "/v3/comment", "application/json",
                "{\"activityId\":\"" + feedId + "\",\"content\":\"great pace\"}");
        // The link spans offset 0 and length 9, which covers exactly "@notified" (the "@" plus
        // eight letters), and points at the receiver, so this comment counts as both a reply and a
        // mention.
        call(server, "token-" + fan, "POST", "/v3/comment", "application/json",
                "{\"activityId\":\"" + feedId + "\",\"content\":\"@notified again!\",\"userLink\":[{\"offset\":0,\"length\":9,\"userId\":\"" + me + "\"}]}");
        // The system message is written to the store directly, since it has no sender; it stays
        // unread until the system list is read.
        server.store.table("notifications").insert(StubServer.map("owner", me, "type", "system",
                "content", "Welcome to the community", "read", false, "createTime", "2020-01-01T00:00:00.000Z"));

        FragmentActivity screen = StartHarness.<NotificationActivity>launch(
                NotificationActivity.createIntent(RuntimeEnvironment.getApplication(), 0, null)).get();
        final NotificationFragment notifications = find(screen, NotificationFragment.class);
        // From the clears below, index 0 holds replies, 1 praises and 2 mentions: two comments
        // give 2, the one praise gives 1 and the linked comment gives 1.
        assertTrue("badges", StartHarness.pumpUntil(() -> notifications.badgeCounts[0] == 2
                && notifications.badgeCounts[1] == 1 && notifications.badgeCounts[2] == 1, 5000));

        // Praise: the list shows the praise; opening it clears the praise badge.
        NotificationListFragmentBase praises = open(screen, R.id.areaPraise);
        // The list loads after the screen opens, so its size is polled; the badge is polled
        // separately because clearing happens in its own round trip.
        assertTrue("praises", StartHarness.pumpUntil(() -> praises.notifications.size() == 1, 5000));
        assertEquals("fan", praises.notifications.get(0).getUser().getName());
        assertTrue("praise badge cleared", StartHarness.pumpUntil(() -> notifications.badgeCounts[1] == 0, 5000));
        // The clear has to reach the store, not just the screen: no praise row for the receiver
        // may still be unread.
        assertEquals(0, unread(server, me, "praise"));

        // Comments (both, the mention too) and the mention list.
        NotificationListFragmentBase replies = open(screen, R.id.areaComment);
        // Both comments arrive here, the one with the user link included, so the reply list holds
        // 2 while the mention list below holds 1.
        assertTrue("replies", StartHarness.pumpUntil(() -> replies.notifications.size() == 2, 5000));
        assertTrue("reply badge cleared", StartHarness.pumpUntil(() -> notifications.badgeCounts[0] == 0, 5000));
        assertEquals(0, unread(server, me, "reply"));
        NotificationListFragmentBase mentions = open(screen, R.id.areaRefer);
        assertTrue("mentions", StartHarness.pumpUntil(() -> mentions.notifications.size() == 1, 5000));
        // The row's content is read through the screen's context and must be the comment text
        // unchanged, the "@" name included.
        assertEquals("@notified again!", mentions.notifications.get(0).getContent(screen).toString());
        assertTrue("mention badge cleared", StartHarness.pumpUntil(() -> notifications.badgeCounts[2] == 0, 5000));

        // System messages.
        StartHarness.tap(header(screen).findViewById(R.id.areaSystemNotification));
        // The system entry starts its own activity, whose fragment is found inside the launched
        // screen.
        FragmentActivity system = (FragmentActivity) StartHarness.launch(StartHarness.nextStartedActivity()).get();
        final SystemNotificationFragment systemList = find(system, SystemNotificationFragment.class);
        final RecyclerView systemRows = (RecyclerView) systemList.getView().findViewById(R.id.list);
        // The adapter's item count is checked instead of the child count, so rows that are not
        // laid out still count.
        assertTrue("system messages", StartHarness.pumpUntil(() -> systemRows.getAdapter().getItemCount() == 1, 5000));
    }

    /** The system list is cached per user: after another user signs in, the previous user's list is not given first. */
    @Test
    public void systemMessagesOfThePreviousUserAreNotShown() throws Exception {
        StubServer server = StubServer.shared();
        String first = CommunityTestSession.signIn(server, "first");
        server.store.table("notifications").insert(StubServer.map("owner", first, "type", "system",
                "content", "For the first user", "read", false, "createTime", "2020-01-01T00:00:00.000Z"));
        FragmentActivity screen = StartHarness.<NotificationActivity>launch(
                NotificationActivity.createIntent(RuntimeEnvironment.getApplication(), 0, null)).get();
        StartHarness.tap(header(screen).findViewById(R.id.areaSystemNotification));
        FragmentActivity system = (FragmentActivity) StartHarness.launch(StartHarness.nextStartedActivity()).get();
        final SystemNotificationFragment systemList = find(system, SystemNotificationFragment.class);
        final RecyclerView systemRows = (RecyclerView) systemList.getView().findViewById(R.id.list);
        assertTrue("first user's message", StartHarness.pumpUntil(() -> systemRows.getAdapter().getItemCount() == 1, 5000));
        // Pumps a while longer, so work started by loading the first user's list has run before
        // the user changes.
        StartHarness.pump(300);

        // Signing in as a new user replaces the session; the second user owns no system message in
        // the store.
        CommunityTestSession.signIn(server, "second");
        // RxJava's toBlocking().first() waits for the first emitted array only, which is the one
        // the javadoc says must not hold the earlier user's list, so a length of 0 proves the
        // earlier message was not given out.
        SystemNotificationEntity[] shown = FitTimeRequests.getSystemNotifications(
                DateUtils.currentTimeSeconds(), 0, true).toBlocking().first();
        assertEquals(0, shown.length);
    }

    private static android.view.View header(FragmentActivity screen) {
        // The header is child 0 of the notification screen's list, so it can only be found while
        // that row is laid out and attached.
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list);
        return list.getChildAt(0);
    }

    /** Taps a header entry and opens the list it starts. */
    private static NotificationListFragmentBase open(FragmentActivity screen, int area) {
        StartHarness.tap(header(screen).findViewById(area));
        // The tap is expected to start an activity; its intent is launched by hand, because the
        // harness records started intents rather than running them.
        Intent opened = StartHarness.nextStartedActivity();
        FragmentActivity list = (FragmentActivity) StartHarness.launch(opened).get();
        return find(list, NotificationListFragmentBase.class);
    }

    private static int unread(StubServer server, String owner, String type) {
        int count = 0;
        for (java.util.Map<String, Object> n : server.store.table("notifications").where("owner", owner)) {
            // A missing or false "read" both count as unread; only a stored Boolean TRUE counts as
            // read.
            if (type.equals(n.get("type")) && !Boolean.TRUE.equals(n.get("read"))) {
                count++;
            }
        }
        return count;
    }
}
