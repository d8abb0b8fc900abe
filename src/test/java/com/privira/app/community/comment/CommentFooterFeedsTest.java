/*
 * Tests the footer of an article's comment screen. Each test signs in a new stub user, opens the
 * screen through open, and drives the CommentFooterView's fields directly: it sets the edit text,
 * taps send or the @ button, and pumps up to 5 s for the list or picker to catch up. The tests
 * cover the swap from the empty view to the list, the mention placed at the cursor, and a comment
 * containing '<' shown exactly as typed.
 */
package com.privira.app.community.comment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.community.CommunityTestSession;
import com.privira.app.community.relation.ChooseAtFragment;
import com.privira.app.view.CommentFooterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The comment screen's footer (article comments): the first comment on an article with none shows
 * at once in place of the empty view; the @ button puts the chosen followee at the cursor.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentFooterFeedsTest {

    @Test
    public void firstCommentShowsAtOnce() throws Exception {
        CommunityTestSession.signIn(StubServer.shared(), "first commenter");
        CommentFragment comments = open("article-without-comments");
        // The empty view must be visible first, so the later swap is seen happening.
        assertTrue("empty", StartHarness.pumpUntil(() -> comments.emptyView.getVisibility() == View.VISIBLE, 5000));

        CommentFooterView footer = (CommentFooterView) comments.getView().findViewById(R.id.commentFooterView);
        footer.editTextComment.setText("第一条评论");
        StartHarness.tap(footer.sendComment);
        // The new comment shows within 5 s as the adapter's single item.
        assertTrue("shown", StartHarness.pumpUntil(() -> comments.adapter.getItemCount() == 1, 5000));
        assertEquals(View.GONE, comments.emptyView.getVisibility());
        // Both views have swapped: the empty view is gone and the list is shown.
        assertEquals(View.VISIBLE, comments.recyclerView.getVisibility());
    }

    @Test
    public void mentionGoesInAtTheCursor() throws Exception {
        StubServer server = StubServer.shared();
        String me = CommunityTestSession.signIn(server, "mentioner");
        // The follow row goes straight into the stub store, which makes Sam a followee the picker
        // can list.
        server.store.table("follows").insert(StubServer.map("follower", me,
                "followee", CommunityTestSession.addUser(server, "Sam")));
        CommentFragment comments = open("article-to-mention");
        CommentFooterView footer = (CommentFooterView) comments.getView().findViewById(R.id.commentFooterView);
        footer.editTextComment.setText("Well done ");
        // With the cursor at the end, the mention is placed after "Well done ".
        footer.editTextComment.setSelection(footer.editTextComment.length());

        StartHarness.tap(footer.viewAt);
        // The picker fragment is searched for among the screen's fragments and their children.
        ChooseAtFragment picker = CommunityTestSession.find(comments.getActivity(), ChooseAtFragment.class);
        RecyclerView users = picker.recyclerView;
        // The test waits until the row at adapter position 1 exists, then taps that row.
        assertTrue("followees", StartHarness.pumpUntil(() -> users.findViewHolderForAdapterPosition(1) != null, 5000));
        StartHarness.tap(users.findViewHolderForAdapterPosition(1).itemView);
        StartHarness.pump(50);
        // The chosen name goes in with an @ in front and a space after it, at the cursor.
        assertEquals("Well done @Sam ", footer.editTextComment.getText().toString());
    }

    @Test
    public void commentShowsAsWritten() throws Exception {
        CommunityTestSession.signIn(StubServer.shared(), "bracket commenter");
        CommentFragment comments = open("article-with-brackets");
        CommentFooterView footer = (CommentFooterView) comments.getView().findViewById(R.id.commentFooterView);
        // The text contains a '<', which must come back on screen exactly as written.
        footer.editTextComment.setText("bench<squat today");
        StartHarness.tap(footer.sendComment);
        assertTrue("shown", StartHarness.pumpUntil(() -> comments.recyclerView.findViewHolderForAdapterPosition(0) != null, 5000));
        // The new comment is read from the list's first row.
        TextView text = (TextView) comments.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment);
        assertEquals("bench<squat today", text.getText().toString());
    }

    /** The article's comment screen, as the article page opens it. */
    private static CommentFragment open(String articleId) {
        // The screen comes from the same intent the article page builds. The CommentFragment is
        // then found within it, child fragments included.
        FragmentActivity screen = StartHarness.<FragmentActivity>launch(
                CommentFragment.createArticleIntent(RuntimeEnvironment.getApplication(), articleId)).get();
        return CommunityTestSession.find(screen, CommentFragment.class);
    }
}
