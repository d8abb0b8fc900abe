package com.privira.app.community.ui;

import com.privira.app.StartHarness;
import com.privira.app.community.CommunityTestSession;
import com.privira.app.activity.SimpleSingleFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The community tab's discovery list (feeds job 2) on the stub server: the hot feeds load under the
 * banner/tag header, a page at a time; the next page asks from the number of feeds already held.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryPagingFeedsTest {

    @Test
    public void hotFeedsLoadAndPageOn() throws Exception {
        StubServer server = StubServer.shared();
        CommunityTestSession.signIn(server, "browser");
        String author = CommunityTestSession.addUser(server, "poster");
        int before = server.store.table("feeds").size();
        for (int i = 0; i < 20; i++) {
            CommunityTestSession.addFeed(server, author, "hot " + i);
        }
        final int total = before + 20;

        android.support.v4.app.FragmentActivity activity = (android.support.v4.app.FragmentActivity) StartHarness.launch(
                SimpleSingleFragmentActivity.newIntent(RuntimeEnvironment.getApplication(), DiscoveryFragment.class, null)).get();
        final DiscoveryFragment fragment = (DiscoveryFragment) activity.getSupportFragmentManager().findFragmentByTag("content");

        // First page: 15 feeds, with the header row on top.
        assertTrue("first page", StartHarness.pumpUntil(() -> fragment.feeds.size() == 15, 5000));
        assertTrue(fragment.items.get(0) instanceof DiscoveryHeaderData);
        assertEquals(16, fragment.items.size());

        // The next page starts at offset 15 and brings the rest, no feed twice.
        fragment.pagingListener.onCancelled();
        assertTrue("next page", StartHarness.pumpUntil(() -> fragment.feeds.size() == Math.min(total, 30), 5000));
        assertEquals(fragment.feeds.size(), new java.util.HashSet<>(fragment.feeds).size());
        assertEquals(fragment.feeds.size() + 1, fragment.items.size());
    }
}
