/*
 * Checks that a feed shown in a tag's feed list can be liked from the list and that the like
 * reaches the server. The test signs in, adds one feed whose text begins with the tag word, and
 * opens that tag's screen. It scrolls to the last list item so the feed's action row gets bound,
 * finds that row by walking the view tree, and taps its like button. It then checks both the
 * server's stored row and the list's own entity, so the praise must show on both sides.
 */
package com.privira.app.community.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.TagFeedDetailActivity;
import com.privira.app.community.CommunityTestSession;
import com.privira.app.community.feed.view.FeedActionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A feed list (BaseFeedListFragment) hands each feed's presenter the fragment's requests: the like
 * button of a listed feed praises it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedListPraiseFeedsTest {

    @Test
    public void likeInTheListPraisesOnTheServer() throws Exception {
        StubServer server = StubServer.shared();
        CommunityTestSession.signIn(server, "list praiser");
        // The returned map is the server's stored row for the feed; it is kept so the check after
        // the tap can read its totalPraise field directly.
        final Map<String, Object> feed = CommunityTestSession.addFeed(server,
                CommunityTestSession.addUser(server, "list author"), "ListPraise squats");

        // The tag word matches the start of the feed text added above, and the test expects that
        // one feed in this screen's list.
        FragmentActivity screen = StartHarness.<TagFeedDetailActivity>launch(TagFeedDetailActivity.createIntent(
                RuntimeEnvironment.getApplication(), "ListPraise")).get();
        final FeedListFragment list = CommunityTestSession.find(screen, FeedListFragment.class);
        assertTrue("listed", StartHarness.pumpUntil(() -> list.getFeedEntities().size() == 1, 5000));
        // Scrolling to the last item makes the recycler bind the feed's rows, including the action
        // row searched for below.
        list.feedRecyclerView.scrollToPosition(list.items.size() - 1);
        assertTrue("action row shown", StartHarness.pumpUntil(() -> actionView(list.feedRecyclerView) != null, 2000));

        StartHarness.tap(actionView(list.feedRecyclerView).findViewById(R.id.like));
        assertTrue("praised on the server", StartHarness.pumpUntil(
                () -> ((Number) feed.get("totalPraise")).intValue() == 1, 5000));
        // The list's own copy of the feed must change too: a praise time set and a count of one.
        assertNotNull(list.getFeedEntities().get(0).praiseTime());
        assertEquals(1, list.getFeedEntities().get(0).totalPraise());
    }

    /**
     * Depth-first search that returns the first FeedActionView found, checking the view itself
     * before its children in index order; it returns null when no such row is bound, which the
     * polling check relies on.
     */
    private static FeedActionView actionView(View view) {
        if (view instanceof FeedActionView) {
            return (FeedActionView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FeedActionView found = actionView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
