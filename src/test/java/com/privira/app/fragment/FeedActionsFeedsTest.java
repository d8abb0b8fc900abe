package com.privira.app.fragment;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.FeedDetailActivity;
import com.privira.app.community.CommunityTestSession;
import com.privira.app.entity.CommentEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feed detail (feeds job 3) on the stub server: reply to another user's comment (the reply row
 * names whom it answers), delete one's own comment after the confirmation, report another user's
 * feed (a second report is refused), and delete one's own feed.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedActionsFeedsTest {

    @Test
    public void replyDeleteCommentReportAndDeleteFeed() throws Exception {
        StubServer server = StubServer.shared();
        String me = CommunityTestSession.signIn(server, "replier");
        String author = CommunityTestSession.addUser(server, "poster");
        final String feedId = String.valueOf(CommunityTestSession.addFeed(server, author, "hill sprints").get("id"));
        Map<String, Object> first = server.store.table("comments").insert(StubServer.map("activityId", feedId,
                "content", "who joins?", "user", server.store.table("profiles").get(author)));

        FeedDetailActivity activity = StartHarness.<FeedDetailActivity>launch(
                FeedDetailActivity.createIntentWithId(RuntimeEnvironment.getApplication(), feedId)).get();
        final FeedDetailFragment fragment = (FeedDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("content");
        assertTrue("feed loads", StartHarness.pumpUntil(() -> fragment.feed != null && fragment.comments.size() == 1
                && fragment.recyclerView.getChildCount() > 0, 5000));

        // A tap on the comment makes it the reply target; the reply is sent with its id.
        RecyclerView list = fragment.recyclerView;
        row(list, 1).performClick();
        EditText input = (EditText) activity.findViewById(R.id.editTextComment);
        assertEquals(activity.getString(R.string.hint_reply_text, "poster"), input.getHint().toString());
        input.setText("me!");
        activity.findViewById(R.id.sendComment).performClick();
        assertTrue("reply shown", StartHarness.pumpUntil(() -> fragment.comments.size() == 2, 5000));
        CommentEntity reply = fragment.comments.get(0);
        assertEquals("me!", reply.content());
        assertEquals(String.valueOf(first.get("id")), server.store.table("comments").get(reply.id()).get("replyId"));
        assertEquals("poster", reply.getReplyUser().getName());
        assertEquals("回复 poster：me!", ((android.widget.TextView) row(list, 1).findViewById(R.id.comment)).getText().toString());
        assertNull("the input is a plain comment again", input.getTag());

        // A long press on one's own comment asks, then deletes it.
        StartHarness.pump(200);
        row(list, 1).performLongClick();
        StartHarness.pump(100);
        android.app.AlertDialog confirm = StartHarness.shownAlert();
        assertEquals(activity.getString(R.string.ask_delete_comment), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("reply deleted", StartHarness.pumpUntil(() -> fragment.comments.size() == 1, 5000));
        assertNull(server.store.table("comments").get(reply.id()));

        // Another user's feed: the header menu reports it; the second report is refused.
        for (int i = 0; i < 2; i++) {
            operate(row(list, 0));
            StartHarness.pump(500);
        }
        assertEquals(1, server.store.table("accusations").where("feed", feedId).size());
        assertEquals(activity.getString(R.string.have_reported), ShadowToast.getTextOfLatestToast());

        // One's own feed: the same menu entry deletes it.
        final String mine = String.valueOf(CommunityTestSession.addFeed(server, me, "my rest day").get("id"));
        FeedDetailActivity own = StartHarness.<FeedDetailActivity>launch(
                FeedDetailActivity.createIntentWithId(RuntimeEnvironment.getApplication(), mine)).get();
        final FeedDetailFragment ownFragment = (FeedDetailFragment) own.getSupportFragmentManager().findFragmentByTag("content");
        assertTrue("own feed loads", StartHarness.pumpUntil(() -> ownFragment.feed != null
                && ownFragment.recyclerView.getChildCount() > 0, 5000));
        operate(row(ownFragment.recyclerView, 0));
        assertTrue("feed deleted", StartHarness.pumpUntil(() -> server.store.table("feeds").get(mine) == null, 5000));
        StartHarness.pump(100);
        assertEquals(own.getString(R.string.delete_feed_success), ShadowToast.getTextOfLatestToast());
    }

    /** The row shown at an adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        StartHarness.pump(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Opens the feed header's menu and picks its third entry (delete / report). */
    private static void operate(View feedRow) {
        StartHarness.tap(feedRow.findViewById(R.id.more_opetation));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        menu.getContentView().findViewById(R.id.operate_feed_item).performClick();
    }
}
