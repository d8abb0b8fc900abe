/*
 * Signs in, tops up plan-1's comments on the stub server to at least four, opens the star plan
 * page and waits for its footer count to match the server, then follows the footer's button to the
 * comments screen, waits for the full list there and posts one comment. The stub server is shared
 * across tests, so comments from earlier runs stay and every count is read from the server rather
 * than assumed.
 */
package com.privira.app.course.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.community.comment.CommentFragment;
import com.privira.app.shop.MallTestSession;
import com.privira.app.view.CommentFooterView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Courses job 3, comments: the plan's course page shows the first three of its comments and their
 * count; its footer opens the course's comments ready for input, which lists them all and posts a
 * new one to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class StarPlanCommentsCoursesTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    private static List<Map<String, Object>> commentsOnServer() {
        return server.store.table("course_comments").where("courseId", "plan-1");
    }

    @Test
    public void coursePageListsCommentsAndOpensCommenting() {
        String userId = MallTestSession.signIn(server);
        Map<String, Object> author = server.store.table("profiles").get(userId);
        // Starting at the current count adds only what is missing: with one comment already
        // stored, i runs from 1 to 3; with four or more, nothing is added. As i stays below 4, the
        // day digit in createTime stays a single digit.
        for (int i = commentsOnServer().size(); i < 4; i++) {
            server.store.table("course_comments").insert(StubServer.map("courseId", "plan-1",
                    "content", "第" + i + "条评论", "createTime", "2017-01-0" + (i + 1) + "T08:00:00Z", "user", author));
        }
        // Read after the top-up, so it is at least four, which is more than the three previews the
        // page keeps.
        int count = commentsOnServer().size();
        StarPlanActivity plan = StartHarness.<StarPlanActivity>launch(
                StarPlanActivity.createIntent(RuntimeEnvironment.getApplication(), "plan-1")).get();
        StarPlanCourseFragment course = (StarPlanCourseFragment) plan.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(StartHarness.pumpUntil(() -> course.footerItem.commentCount == count, 10000));
        assertEquals(3, course.comments.size());

        // The footer row, the last of the page: its button opens the comments ready for input.
        RecyclerView list = course.recyclerView;
        // findViewByPosition returns null for a row that is not laid out, so the list scrolls to
        // the last row and the looper is pumped before that row is looked up.
        list.scrollToPosition(course.items.size() - 1);
        StartHarness.pump(50);
        View footer = list.getLayoutManager().findViewByPosition(course.items.size() - 1);
        assertEquals(plan.getString(R.string.feed_total_comment, count),
                ((TextView) footer.findViewById(R.id.textViewLabel)).getText().toString());
        footer.findViewById(R.id.buttonAction).performClick();
        Intent opened = shadowOf(plan).getNextStartedActivity();
        FragmentActivity screen = StartHarness.<FragmentActivity>launch(opened).get();
        CommentFragment comments = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentFragment) {
                comments = (CommentFragment) f;
            }
        }
        // comments is reassigned in the loop, so the lambdas below need this final copy.
        CommentFragment shown = comments;
        assertTrue(StartHarness.pumpUntil(() -> shown.adapter.getItemCount() == count, 10000));

        CommentFooterView input = (CommentFooterView) shown.getView().findViewById(R.id.commentFooterView);
        input.editTextComment.setText("练完了，很累");
        input.sendComment.performClick();
        assertTrue(StartHarness.pumpUntil(() -> shown.adapter.getItemCount() == count + 1, 10000));
        assertEquals(count + 1, commentsOnServer().size());
        // Relies on where returning rows in insertion order, so the new comment is at index count.
        assertEquals("练完了，很累", commentsOnServer().get(count).get("content"));
    }
}
