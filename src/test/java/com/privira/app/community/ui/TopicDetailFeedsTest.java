package com.privira.app.community.ui;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.community.CommunityTestSession;
import com.privira.app.service.share.ShareDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Topics (feeds job 4) on the stub server: the topic screen shows the topic and its feeds (the
 * feeds carrying the topic's name), and shares it through the share dialog (ShareSDK stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailFeedsTest {

    @Test
    public void topicFeedsAndShare() throws Exception {
        StubServer server = StubServer.shared();
        CommunityTestSession.signIn(server, "topic reader");
        String author = CommunityTestSession.addUser(server, "topic author");
        CommunityTestSession.addFeed(server, author, "#PlankWeek# day one");
        CommunityTestSession.addFeed(server, author, "#PlankWeek# day two");
        CommunityTestSession.addFeed(server, author, "unrelated feed");
        String topicId = String.valueOf(server.store.table("topics").insert(StubServer.map("title", "PlankWeek",
                "content", "Plank every day", "imageUrl", "http://127.0.0.1/topic.jpg", "type", "normal",
                "startTime", "2020-01-01T00:00:00.000Z", "endTime", "2099-01-01T00:00:00.000Z",
                "activityCount", 2, "selectActivityCount", 2)).get("id"));

        final FragmentActivity activity = StartHarness.<FragmentActivity>launch(
                TopicDetailFragment.newIntent(RuntimeEnvironment.getApplication(), topicId)).get();
        final TopicDetailFragment topic = CommunityTestSession.find(activity, TopicDetailFragment.class);
        assertTrue("topic loads", StartHarness.pumpUntil(() -> topic.topic != null, 5000));
        assertEquals("PlankWeek", ((TextView) topic.getView().findViewById(R.id.topic_title)).getText().toString());
        assertEquals("Plank every day", ((TextView) topic.getView().findViewById(R.id.topic_desc)).getText().toString());
        StartHarness.pump(100);
        final TopicFeedFragment feeds = CommunityTestSession.find(activity, TopicFeedFragment.class);
        assertTrue("topic feeds", StartHarness.pumpUntil(() -> feeds.feeds.size() == 2, 5000));
        assertEquals("#PlankWeek# day two", feeds.feeds.get(0).content());

        // Share: the menu's share action opens the topic's share dialog; WeChat reports success.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        shadowOf(activity).clickMenuItem(R.id.action_share);
        assertTrue("share dialog", StartHarness.pumpUntil(() -> dialog(activity) != null && dialog(activity).getView() != null, 5000));
        assertTrue(dialog(activity) instanceof ShareTopicFragment);
        dialog(activity).getView().findViewById(R.id.action_share_wechat).performClick();
        final String success = activity.getString(R.string.toast_share_success);
        assertTrue("shared", StartHarness.pumpUntil(() -> success.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue("dialog closed", StartHarness.pumpUntil(() -> dialog(activity) == null, 5000));
    }

    private static DialogFragment dialog(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG);
    }
}
