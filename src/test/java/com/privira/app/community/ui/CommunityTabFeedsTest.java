package com.privira.app.community.ui;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.DiscoveryMoreActivity;
import com.privira.app.activity.LocalAlbumActivity;
import com.privira.app.activity.NewMainActivity;
import com.privira.app.community.CommunityTestSession;
import com.privira.app.entity.FeedEntity;
import com.privira.app.util.ProfileSession;
import com.privira.app.util.StorageDirs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static com.privira.app.community.CommunityTestSession.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The community tab (feeds job 2) on the stub server: signed in, it opens on the following feeds
 * (one's own and the followed users' only), whose list reads the share template; the new-post
 * button opens the album; the discovery tab lists the hot feeds, most praised first; the newest
 * feeds list (DiscoveryMoreActivity's recent list) is newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabFeedsTest {

    @Test
    public void followingHotAndNewest() throws Exception {
        StubServer server = StubServer.shared();
        String me = CommunityTestSession.signIn(server, "community member");
        String followed = CommunityTestSession.addUser(server, "followed runner");
        String stranger = CommunityTestSession.addUser(server, "stranger");
        server.store.table("follows").insert(StubServer.map("follower", me, "followee", followed));
        CommunityTestSession.addFeed(server, me, "my own feed");
        CommunityTestSession.addFeed(server, followed, "followed feed");
        Map<String, Object> popular = CommunityTestSession.addFeed(server, stranger, "stranger popular feed");
        popular.put("totalPraise", 1000);
        CommunityTestSession.addFeed(server, stranger, "stranger newest feed");

        NewMainActivity main = StartHarness.<NewMainActivity>launch(
                NewMainActivity.newIntent(RuntimeEnvironment.getApplication(), 3)).get();
        StartHarness.pump(100);
        CommunityFragment community = find(main, CommunityFragment.class);
        assertEquals("signed in, the following tab is shown", 1, community.viewPager.getCurrentItem());
        final FollowingFeedFragment following = find(main, FollowingFeedFragment.class);
        assertTrue("following feeds", StartHarness.pumpUntil(() -> following.getFeedEntities().size() == 2, 5000));
        assertEquals(contents(following.getFeedEntities()).toString(), "followed feed", following.getFeedEntities().get(0).content());
        assertEquals("my own feed", following.getFeedEntities().get(1).content());
        // The feed list reads the share template and caches its picture for the share card.
        File template = new File(StorageDirs.getShareDir(), "share_template_path.png");
        assertTrue("share template", StartHarness.pumpUntil(() -> template.exists(), 5000));
        assertEquals(server.url() + "/files/share-template.png", ProfileSession.INSTANCE.shareJson.imageUrl());
        assertEquals(0xFFFFFFFF, ProfileSession.INSTANCE.shareJson.parseColor());

        // The new-post button shows its word and, signed in, opens the album.
        android.widget.TextView newPost = (android.widget.TextView) community.getView().findViewById(R.id.buttonFeedNew);
        assertEquals("发布", newPost.getText().toString());
        StartHarness.tap(newPost);
        assertEquals(LocalAlbumActivity.class.getName(), StartHarness.nextStartedActivity().getComponent().getClassName());

        // The discovery tab: hot feeds, the most praised first.
        ((android.view.ViewGroup) community.tabLayout.getChildAt(0)).getChildAt(0).performClick();
        settle(community.viewPager);
        final DiscoveryFragment discovery = find(main, DiscoveryFragment.class);
        assertTrue("hot feeds", StartHarness.pumpUntil(() -> discovery.feeds.size() >= 4, 5000));
        assertEquals("stranger popular feed", discovery.feeds.get(0).content());

        // The newest feeds: the last posted first.
        DiscoveryMoreActivity more = StartHarness.<DiscoveryMoreActivity>launch(new android.content.Intent(
                RuntimeEnvironment.getApplication(), DiscoveryMoreActivity.class)
                .putExtra(DiscoveryMoreActivity.EXTRA_CATEGORY, DiscoveryMoreActivity.HOT_RECENT)).get();
        final com.privira.app.fragment.FeedListFragment newest = find(more, com.privira.app.fragment.FeedListFragment.class);
        assertTrue("newest feeds", StartHarness.pumpUntil(() -> newest.getFeedEntities().size() >= 4, 5000));
        assertEquals("stranger newest feed", newest.getFeedEntities().get(0).content());
        assertFalse(contents(newest.getFeedEntities()).isEmpty());
    }

    /** Signing in from the Mine tab with nothing followed: the community tab shows the empty state, whose button opens the recommended users. */
    @Test
    public void emptyFollowingOpensHotUsers() throws Exception {
        StartHarness.wireSpiceServices();
        NewMainActivity main = StartHarness.<NewMainActivity>launch(
                NewMainActivity.newIntent(RuntimeEnvironment.getApplication(), 3)).get();
        CommunityFragment community = find(main, CommunityFragment.class);
        com.privira.app.view.tab.TabContainer tabs = (com.privira.app.view.tab.TabContainer) main.findViewById(R.id.tabContainer);
        tabs.setCurrentTab(4);
        CommunityTestSession.signIn(StubServer.shared(), "new member");
        com.privira.app.event.ToggleEvent.post(true); // as the sign-in screen does
        tabs.setCurrentTab(2);
        settle(community.viewPager);
        final FollowingFeedFragment following = find(main, FollowingFeedFragment.class);
        assertTrue("empty state", StartHarness.pumpUntil(() -> following.emptyView.isShown(), 5000));
        android.widget.TextView button = (android.widget.TextView) following.emptyView.findViewById(R.id.actionButton);
        assertEquals("去看看推荐用户", button.getText().toString());
        StartHarness.tap(button);
        android.support.v4.app.FragmentActivity hotScreen = (android.support.v4.app.FragmentActivity)
                StartHarness.launch(StartHarness.nextStartedActivity()).get();
        find(hotScreen, com.privira.app.fragment.HostFragment.class);
    }

    /** Runs a pager's page change to its end, as its drawing would (Robolectric draws no frames). */
    static void settle(android.support.v4.view.ViewPager pager) {
        for (int frame = 0; frame < 3; frame++) {
            StartHarness.advance(500);
            pager.computeScroll();
        }
        StartHarness.pump(100);
    }

    private static List<String> contents(List<FeedEntity> feeds) {
        List<String> result = new ArrayList<>();
        for (FeedEntity feed : feeds) {
            result.add(feed.content());
        }
        return result;
    }
}
