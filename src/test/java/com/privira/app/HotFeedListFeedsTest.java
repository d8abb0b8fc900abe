/*
 * Launches DiscoveryMoreActivity in its hot-feed category against the shared StubServer and checks
 * that the HotFeedFragment it hosts lists a feed seeded on the server, with the feed's author
 * attached. A reader is signed in, a separate author is added, and the author's feed gets a
 * totalPraise of 5000. The main looper is then pumped until the feed's content turns up in the
 * fragment's RecyclerListAdapter.
 */
package com.privira.app;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.privira.app.activity.DiscoveryMoreActivity;
import com.privira.app.community.CommunityTestSession;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.model.Feed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * The older feed screens (feeds job 8) on the stub server: the root HotFeedFragment in its host
 * lists the stub's feeds.
 */
@RunWith(RobolectricTestRunner.class)
public class HotFeedListFeedsTest {

    @Test
    public void hotFeedsListed() throws Exception {
        StubServer server = StubServer.shared();
        CommunityTestSession.signIn(server, "old screens reader");
        String author = CommunityTestSession.addUser(server, "old screens author");
        // totalPraise is set on the map that addFeed returns, before the activity is launched and
        // asks for its feeds.
        CommunityTestSession.addFeed(server, author, "old hot feed").put("totalPraise", 5000);

        DiscoveryMoreActivity more = StartHarness.<DiscoveryMoreActivity>launch(new Intent(
                RuntimeEnvironment.getApplication(), DiscoveryMoreActivity.class)
                .putExtra(DiscoveryMoreActivity.EXTRA_CATEGORY, DiscoveryMoreActivity.HOT_FEED)).get();
        HotFeedFragment hot = null;
        // Every attached fragment is scanned. The last HotFeedFragment found is kept, and if none
        // is found, hot stays null and the next line throws a NullPointerException.
        for (Fragment f : more.getSupportFragmentManager().getFragments()) {
            if (f instanceof HotFeedFragment) {
                hot = (HotFeedFragment) f;
            }
        }
        final RecyclerView list = hot.findRecyclerView(hot.getView());
        assertTrue("hot feeds listed", StartHarness.pumpUntil(() -> indexOf(list, "old hot feed") >= 0, 5000));
        // The matched item is cast to Feed and must carry a user, so a listed row holds its author
        // as well as its content.
        assertTrue(((Feed) ((RecyclerListAdapter<?, ?>) list.getAdapter()).getItem(indexOf(list, "old hot feed"))).user() != null);
    }

    /**
     * Scans the adapter in order and returns the index of the first Feed whose content equals the
     * given text exactly, or -1. Every item is cast to Feed, so an item of another type throws a
     * ClassCastException.
     */
    private static int indexOf(RecyclerView list, String content) {
        RecyclerListAdapter<?, ?> adapter = (RecyclerListAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (content.equals(((Feed) adapter.getItem(i)).content())) {
                return i;
            }
        }
        return -1;
    }
}
