package com.privira.app.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.NewMainActivity;
import com.privira.app.community.CommunityTestSession;
import com.privira.app.community.ui.DiscoveryFragment;
import com.privira.app.entity.FeedEntity;
import com.privira.app.util.LoginHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home tab (feeds job 1) on the stub server: its banners, selected feeds and articles load;
 * scrolling to the end loads the next articles; a pull reloads from the first page with the
 * server's new banners.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageFeedsTest {

    @Test
    public void bannersFeedsLoadMoreAndPullToRefresh() throws Exception {
        StubServer server = StubServer.shared();
        CommunityTestSession.signIn(server, "home reader");
        String author = CommunityTestSession.addUser(server, "home author");
        final String feedId = String.valueOf(CommunityTestSession.addFeed(server, author, "home feed").get("id"));
        server.store.table("homeBanners").insert(StubServer.map("id", "hb-1", "title", "Spring",
                "imageUrl", "http://127.0.0.1/b1.jpg", "type", "article", "target", "article-1"));
        // More hot articles (front-page position 3) than one page of 30 (the stub seeds a few itself).
        for (int i = 0; i < 32; i++) {
            server.store.table("articles").insert(StubServer.map("id", "home-article-" + i, "title", "Article " + i,
                    "tags", Arrays.asList("story"), "position", 3, "userId", author, "imageUrl", "article/a.jpg"));
        }
        final int articles = server.store.table("articles").where("position", 3).size();

        NewMainActivity main = StartHarness.<NewMainActivity>launch(
                NewMainActivity.newIntent(RuntimeEnvironment.getApplication())).get();
        HomePageFragment found = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                found = (HomePageFragment) f;
            }
        }
        final HomePageFragment home = found;
        assertTrue("home loads", StartHarness.pumpUntil(() -> home.articles.size() == 30
                && home.banners.size() == 1 && !home.feeds.isEmpty() && !loading(home), 5000));
        assertEquals("home feed", home.feeds.get(0).content());
        assertEquals(feedId, home.feeds.get(0).id());
        assertEquals(1, home.bannerImageUrls.size());
        assertTrue(home.items.contains(home.articles.get(29)));

        // Scrolling to the end of the list loads the next articles.
        home.recyclerView.scrollToPosition(home.adapter.getItemCount() - 1);
        StartHarness.pump(100);
        home.recyclerView.scrollBy(0, 10000);
        assertTrue("more loaded", StartHarness.pumpUntil(() -> home.articles.size() == articles, 5000));
        assertTrue("paging done", StartHarness.pumpUntil(() -> !loading(home), 5000));

        // A pull reloads: the first page again, and the banner the server added since.
        server.store.table("homeBanners").insert(StubServer.map("id", "hb-2", "title", "Summer",
                "imageUrl", "http://127.0.0.1/b2.jpg", "type", "article", "target", "article-2"));
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeRefreshLayout)).onRefresh();
        assertTrue("reloaded", StartHarness.pumpUntil(() -> home.banners.size() == 2 && home.articles.size() == 30, 5000));
        assertEquals(2, home.bannerImageUrls.size());
    }

    /**
     * A new, signed-out user: from the launcher, the home tab's picked feeds and the community
     * tab's hot feeds load without the sign-in toast; 人物故事 and 吃出好身材 list their own
     * articles; the home tab's search opens the search screen.
     */
    @Test
    public void signedOutHomeAndCommunityTabs() throws Exception {
        StubServer server = StubServer.shared();
        LoginHelper.logout();
        CommunityTestSession.addFeed(server, CommunityTestSession.addUser(server, "public author"), "public feed");
        StartHarness.wireSpiceServices();
        NewMainActivity main = StartHarness.startFromLauncher();

        final HomePageFragment home = CommunityTestSession.find(main, HomePageFragment.class);
        assertTrue("picked feeds", StartHarness.pumpUntil(() -> !home.feeds.isEmpty()
                && "public feed".equals(home.feeds.get(0).content()), 5000));
        assertTrue("article sections", StartHarness.pumpUntil(() -> !home.topArticles.isEmpty()
                && !home.hotArticles.isEmpty(), 5000));
        assertEquals("从沙发到十公里", home.topArticles.get(0).title());
        assertEquals("燕麦早餐碗", home.hotArticles.get(0).title());
        // The search bar shows its word and opens the search screen.
        android.widget.TextView search = (android.widget.TextView) home.getView().findViewById(R.id.homeSearch);
        assertEquals("搜索", search.getText().toString());
        StartHarness.tap(search);
        assertEquals(SearchFragment.class, StartHarness.nextStartedActivity().getSerializableExtra("fragmentClass"));
        StartHarness.tap(main.findViewById(3));
        final DiscoveryFragment discovery = CommunityTestSession.find(main, DiscoveryFragment.class);
        assertTrue("hot feeds", StartHarness.pumpUntil(() -> discovery.adapter.getItemCount() > 1, 5000));
        assertFalse(ShadowToast.showedToast(main.getString(R.string.error_http_unauthorized)));
    }

    /** The list's "a load is running" flag (a pull or a next page is ignored while it is set). */
    private static boolean loading(HomePageFragment fragment) throws Exception {
        Field pending = com.privira.app.foundation.BaseSwipeListFragment.class.getDeclaredField("refreshPending");
        pending.setAccessible(true);
        return pending.getBoolean(fragment);
    }
}
