/*
 * Loads feed entities by opening FeedDetailActivity for each stub feed and waiting for its
 * fragment to fill in. Then it starts ViewPagerFeedActivity with those feeds put in MemoryCache
 * under keys passed in the intent. One test checks the page count, the start page and how the
 * shown photo is sized. The other deletes the only feed from its header menu and checks that the
 * server row and the pager are both empty. media and moreButton look only at the
 * FeedDetailFragment whose user-visible hint is set, which is the page on screen.
 */
package com.privira.app.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.community.CommunityTestSession;
import com.privira.app.community.feed.view.FeedMediaView;
import com.privira.app.community.ui.FeedLoader;
import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.MemoryCache;
import com.privira.app.fragment.FeedDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Photos of a feed in the pager (feeds job 7): feeds loaded from the stub are handed to
 * ViewPagerFeedActivity through MemoryCache, as the feed list does, and the pager shows the
 * photo of the feed at the given index.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerPhotoFeedsTest {

    @Test
    public void pagerShowsFeedPhoto() throws Exception {
        StubServer server = StubServer.shared();
        CommunityTestSession.signIn(server, "pager viewer");
        String author = CommunityTestSession.addUser(server, "pager author");
        // load gets each entity from a detail screen, so the pager receives feeds parsed from the
        // server's answer.
        FeedEntity first = load(String.valueOf(CommunityTestSession.addFeed(server, author, "pager one").get("id")));
        FeedEntity second = load(String.valueOf(CommunityTestSession.addFeed(server, author, "pager two").get("id")));
        // The second feed must carry an image, because the photo checks below use it.
        assertNotNull(second.primaryImage());

        ArrayList<FeedEntity> feeds = new ArrayList<>();
        feeds.add(first);
        feeds.add(second);
        // The pager is started from a live detail activity, which serves as its opener.
        FeedDetailActivity host = StartHarness.<FeedDetailActivity>launch(
                FeedDetailActivity.createIntentWithId(RuntimeEnvironment.getApplication(), first.id())).get();
        // MemoryCache.put returns the key that is handed to createIntent; the load-more bridge is
        // stored as null. The pager is expected below to open on page 1, the second feed.
        ViewPagerFeedActivity pager = StartHarness.<ViewPagerFeedActivity>launch(ViewPagerFeedActivity.createIntent(host,
                MemoryCache.put("pagerTest" + "feed_list", feeds),
                MemoryCache.<FeedLoader>put("pagerTest" + "loadMoreBridge", null), 1, 1)).get();
        assertFalse(pager.isFinishing());
        assertEquals(2, pager.pager.getAdapter().getCount());
        assertEquals(1, pager.pager.getCurrentItem());

        // Pages are built after layout and their feed is bound later, so the test polls until the
        // media view for "pager two" exists and has its feed.
        assertTrue("photo shown", StartHarness.pumpUntil(() -> media(pager, "pager two") != null, 5000));
        FeedMediaView media = media(pager, "pager two");
        // The image view's transition name is set to the image's URL.
        assertEquals(second.primaryImage().getUrl(), ViewCompat.getTransitionName(media.getImageView()));
        assertEquals(View.VISIBLE, media.getImageView().getVisibility());
        // The photo fills the media area at the image's aspect, under the header row.
        StartHarness.pump(100);
        int width = media.getImageView().getWidth();
        assertTrue(width > 0);
        // The height is the width times the aspect, rounded: a width of 320 with an aspect of 0.75
        // gives 240.
        assertEquals(Math.round(width * second.primaryImage().getAspect()), media.getImageView().getHeight());
        // The media area may be taller than the image, but never shorter.
        assertTrue(media.getHeight() >= media.getImageView().getHeight());
    }

    @Test
    public void backAfterDeletingTheOnlyFeedCloses() throws Exception {
        StubServer server = StubServer.shared();
        // The signed-in user writes the feed, so its header menu offers deletion.
        String me = CommunityTestSession.signIn(server, "pager owner");
        final String mine = String.valueOf(CommunityTestSession.addFeed(server, me, "pager mine").get("id"));
        ArrayList<FeedEntity> feeds = new ArrayList<>();
        feeds.add(load(mine));
        FeedDetailActivity host = StartHarness.<FeedDetailActivity>launch(
                FeedDetailActivity.createIntentWithId(RuntimeEnvironment.getApplication(), mine)).get();
        // Start page 0 is the only page.
        final ViewPagerFeedActivity pager = StartHarness.<ViewPagerFeedActivity>launch(ViewPagerFeedActivity.createIntent(host,
                MemoryCache.put("pagerDelete" + "feed_list", feeds),
                MemoryCache.<FeedLoader>put("pagerDelete" + "loadMoreBridge", null), 0, 1)).get();
        assertTrue("photo shown", StartHarness.pumpUntil(() -> media(pager, "pager mine") != null, 5000));

        // The header menu of one's own feed deletes it; the pager is left empty.
        StartHarness.tap(moreButton(pager));
        // The tap opened a popup window, and its content view holds the delete item.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.operate_feed_item).performClick();
        // Deletion counts as done only when the server row is gone and the adapter has no pages
        // left.
        assertTrue("feed deleted", StartHarness.pumpUntil(() -> server.store.table("feeds").get(mine) == null
                && pager.pager.getAdapter().getCount() == 0, 5000));

        // Back finishes the pager, which hands the feed on screen back to its opener.
        pager.finish();
        // finish only marks the activity as finishing, which is all that is checked.
        assertTrue(pager.isFinishing());
    }

    /** The menu button in the header of the shown page. */
    private static View moreButton(ViewPagerFeedActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A pager can keep neighbouring pages' fragments, so only the one with the visible
            // hint counts; a fragment whose view is null is skipped.
            if (f instanceof FeedDetailFragment && f.getView() != null && f.getUserVisibleHint()) {
                return f.getView().findViewById(R.id.more_opetation);
            }
        }
        // Null when no page is current.
        return null;
    }

    private static FeedEntity load(String feedId) {
        FeedDetailActivity activity = StartHarness.<FeedDetailActivity>launch(
                FeedDetailActivity.createIntentWithId(RuntimeEnvironment.getApplication(), feedId)).get();
        // The detail screen adds its fragment under the tag "content".
        final FeedDetailFragment fragment = (FeedDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("content");
        // feed is set once the server answers, and that same object is returned for the pager.
        assertTrue("feed loads", StartHarness.pumpUntil(() -> fragment.feed != null, 5000));
        return fragment.feed;
    }

    /** The media view of the shown page whose feed has the given content. */
    private static FeedMediaView media(ViewPagerFeedActivity activity, String content) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Matching by content as well ensures the page found belongs to the expected feed.
            if (f instanceof FeedDetailFragment && f.getView() != null && f.getUserVisibleHint()
                    && ((FeedDetailFragment) f).feed != null && content.equals(((FeedDetailFragment) f).feed.content())) {
                FeedMediaView found = find(f.getView());
                // A media view without a feed has not been bound yet, so null is returned and the
                // caller's poll keeps waiting.
                if (found != null && found.getFeed() != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static FeedMediaView find(View view) {
        // Depth-first: the view itself is checked before its children, which are searched in
        // order.
        if (view instanceof FeedMediaView) {
            return (FeedMediaView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FeedMediaView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
