package com.privira.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.community.CommunityTestSession;
import com.privira.app.activity.FeedDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Feed detail (feeds job 3) on the stub server: praise and take it back (the count follows), send
 * a comment, and an empty comment is not sent; a followed author is not offered a follow.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailFeedsTest {

    @Test
    public void praiseCommentAndEmptyComment() throws Exception {
        StubServer server = StubServer.shared();
        CommunityTestSession.signIn(server, "reader");
        String author = CommunityTestSession.addUser(server, "author");
        Map<String, Object> row = CommunityTestSession.addFeed(server, author, "morning run");
        final String feedId = String.valueOf(row.get("id"));

        ActivityController<FeedDetailActivity> controller = StartHarness.launch(
                FeedDetailActivity.createIntentWithId(RuntimeEnvironment.getApplication(), feedId));
        final FeedDetailActivity activity = controller.get();
        final FeedDetailFragment fragment = (FeedDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("content");
        assertTrue("feed loads", StartHarness.pumpUntil(() -> fragment.feed != null && fragment.recyclerView.getChildCount() > 0, 5000));

        // Praise: the server stores it and the count goes up by one.
        RecyclerView list = fragment.recyclerView;
        View like = list.getChildAt(0).findViewById(R.id.like);
        like.performClick();
        assertTrue("praise stored", StartHarness.pumpUntil(() -> server.store.table("praises").where("feed", feedId).size() == 1, 5000));
        assertEquals(1, fragment.feed.totalPraise());
        assertNotNull(fragment.feed.praiseTime());

        // Taking it back removes it, and the count returns to 0.
        StartHarness.tap(list.getChildAt(0).findViewById(R.id.like));
        assertTrue("praise removed", StartHarness.pumpUntil(() -> server.store.table("praises").where("feed", feedId).isEmpty(), 5000));
        assertEquals(0, fragment.feed.totalPraise());

        // An empty comment is refused before any request.
        EditText input = (EditText) activity.findViewById(R.id.editTextComment);
        input.setText("   ");
        activity.findViewById(R.id.sendComment).performClick();
        StartHarness.pump(300);
        assertEquals(0, server.store.table("comments").where("activityId", feedId).size());
        assertEquals(activity.getString(R.string.empty_comment_content), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // A real comment is stored and shown first in the list.
        input.setText("nice pace");
        activity.findViewById(R.id.sendComment).performClick();
        assertTrue("comment shown", StartHarness.pumpUntil(() -> !fragment.comments.isEmpty(), 5000));
        assertEquals("nice pace", fragment.comments.get(0).content());
    }

    /** The detail of a followed author's feed offers no follow: the feed carries the follow state. */
    @Test
    public void followedAuthorIsNotOfferedAFollow() throws Exception {
        StubServer server = StubServer.shared();
        String reader = CommunityTestSession.signIn(server, "follower");
        String author = CommunityTestSession.addUser(server, "followed author");
        server.store.table("follows").insert(StubServer.map("follower", reader, "followee", author,
                "createTime", "2020-01-01T00:00:00.000Z"));
        String feedId = String.valueOf(CommunityTestSession.addFeed(server, author, "evening swim").get("id"));

        final FeedDetailActivity activity = StartHarness.<FeedDetailActivity>launch(
                FeedDetailActivity.createIntentWithId(RuntimeEnvironment.getApplication(), feedId)).get();
        final FeedDetailFragment fragment = (FeedDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("content");
        assertTrue("feed loads", StartHarness.pumpUntil(() -> fragment.feed != null && fragment.recyclerView.getChildCount() > 0, 5000));
        assertNotNull(fragment.feed.user().getFollowTime());
        // Followed earlier than two seconds ago: the button is hidden.
        assertEquals(View.GONE, fragment.recyclerView.getChildAt(0).findViewById(R.id.viewActonFollow).getVisibility());
    }
}
