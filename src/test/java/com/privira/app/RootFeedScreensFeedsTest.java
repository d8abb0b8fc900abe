/*
 * Drives the root MainActivity under Robolectric against the shared stub server. Each test seeds
 * rows straight into the server's tables and then pumps the main looper until the screens show
 * that data. Each test signs in through CommunityTestSession, opens MainActivity with that user's
 * profile through open, and looks fragments up with find. The first test follows a feed from the
 * following list into its detail screen, sends a comment, and recreates the activity to count the
 * detail fragments. The second test moves the home pager to the newest feeds and the tab host to
 * the hot stickers.
 */
package com.privira.app;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.privira.app.community.CommunityTestSession;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.model.Comment;
import com.privira.app.model.Feed;
import com.privira.app.model.Gender;
import com.privira.app.model.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import stubserver.StubServer;

import static com.privira.app.community.CommunityTestSession.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older feed screens (feeds job 8) in their host, the root MainActivity, on the stub server:
 * the home tab's following feeds, whose comment button opens FeedDetailActivity with the feed and
 * its comments; the home tab's newest feeds; the explore tab's hot stickers.
 */
@RunWith(RobolectricTestRunner.class)
public class RootFeedScreensFeedsTest {

    @Test
    public void followingFeedOpensDetailWithComments() throws Exception {
        StubServer server = StubServer.shared();
        String me = CommunityTestSession.signIn(server, "old home reader");
        String followed = CommunityTestSession.addUser(server, "old home followee");
        // The follows row links the signed-in reader to the followee, so the followee's feed
        // belongs in the reader's following list; without it the list stays empty and the first
        // wait times out.
        server.store.table("follows").insert(StubServer.map("follower", me, "followee", followed));
        Map<String, Object> feed = CommunityTestSession.addFeed(server, followed, "old followed feed");
        // The comment row is keyed by the feed's id and carries the followee's profile row as its
        // author, so the detail screen can list it under the feed.
        server.store.table("comments").insert(StubServer.map("activityId", feed.get("id"), "content", "old first comment",
                "user", server.store.table("profiles").get(followed),
                "createTime", "2020-01-02T00:00:00.000Z", "updateTime", "2020-01-02T00:00:00.000Z"));

        MainActivity main = open(me);
        FollowingFeedFragment following = find(main, FollowingFeedFragment.class);
        final RecyclerView feeds = following.findRecyclerView(following.getView());
        // Waits for a bound view holder at position 0 as well as the count, because the holder
        // exists only after layout and the tap below needs its itemView; gives up after 5000 ms of
        // pumping.
        assertTrue("following feeds", StartHarness.pumpUntil(() -> feeds.getAdapter().getItemCount() == 1
                && feeds.findViewHolderForAdapterPosition(0) != null, 5000));
        // StartHarness.tap throws an AssertionError if the comment button is not shown or has no
        // size yet.
        StartHarness.tap(feeds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_comment));
        Intent opened = StartHarness.nextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), opened.getComponent().getClassName());

        // Robolectric only records startActivity calls, so the recorded intent is launched by
        // hand; the controller is kept for the recreate step at the end.
        ActivityController<FeedDetailActivity> controller = StartHarness.launch(opened);
        FragmentActivity detail = controller.get();
        final RecyclerListAdapter<?, ?> items = (RecyclerListAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.list)).getAdapter();
        // Two items are expected: the feed at position 0 and its one seeded comment at position 1,
        // as the next two asserts check.
        assertTrue("feed and comment", StartHarness.pumpUntil(() -> items.getItemCount() == 2, 5000));
        assertEquals("old followed feed", ((Feed) items.getItem(0)).content());
        assertEquals("old first comment", ((Comment) items.getItem(1)).content());

        ((EditText) detail.findViewById(R.id.edit_text)).setText("old second comment");
        // Sending posts the comment to the stub server; once the reply is pumped the list holds
        // three items, with the new comment at index 2.
        detail.findViewById(R.id.btn_send).performClick();
        assertTrue("sent comment listed", StartHarness.pumpUntil(() -> items.getItemCount() == 3, 5000));
        assertEquals("old second comment", ((Comment) items.getItem(2)).content());

        // Turning the screen recreates the activity; the restored detail screen is the only one.
        FragmentActivity turned = controller.recreate().get();
        StartHarness.pump(100);
        int screens = 0;
        // Only FeedDetailFragment instances held by the restored activity's fragment manager are
        // counted, so the assert fails on both a missing and a repeated detail screen.
        for (Fragment f : turned.getSupportFragmentManager().getFragments()) {
            screens += f instanceof FeedDetailActivity.FeedDetailFragment ? 1 : 0;
        }
        assertEquals(1, screens);
    }

    @Test
    public void newestFeedsAndHotStickers() throws Exception {
        StubServer server = StubServer.shared();
        String me = CommunityTestSession.signIn(server, "old explorer");
        // The check below expects this feed at position 0 of the newest list, so it must be the
        // latest feed on the server when the list loads.
        CommunityTestSession.addFeed(server, CommunityTestSession.addUser(server, "old poster"), "old newest feed");
        server.store.table("hotTags").insert(StubServer.map("content", "OldSticker", "count", 1,
                "coverUrl", "http://127.0.0.1/old.jpg"));

        MainActivity main = open(me);
        HomeFragment home = find(main, HomeFragment.class);
        // Selects page 2 of the home pager, and the pump lets its fragment be created before find
        // looks up NewestFeedFragment.
        home.setCurrentItem(2);
        StartHarness.pump(100);
        NewestFeedFragment newest = find(main, NewestFeedFragment.class);
        final RecyclerListAdapter<?, ?> feeds = (RecyclerListAdapter<?, ?>) newest.findRecyclerView(newest.getView()).getAdapter();
        // The content of item 0 is checked as well as the count, because feeds added by other
        // tests on the shared server can also appear in the newest list.
        assertTrue("newest feeds", StartHarness.pumpUntil(() -> feeds.getItemCount() > 0
                && "old newest feed".equals(((Feed) feeds.getItem(0)).content()), 5000));

        ((android.support.v4.app.FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // After switching the tab host to tab 1, the pump lets that tab's fragment attach so find
        // can locate HotStickerFragment.
        StartHarness.pump(100);
        HotStickerFragment stickers = find(main, HotStickerFragment.class);
        final RecyclerView list = stickers.findRecyclerView(stickers.getView());
        assertTrue("hot stickers", StartHarness.pumpUntil(() -> list.getAdapter().getItemCount() > 1, 5000));
    }

    /**
     * Starts MainActivity with a Profile extra under ProfileFragment.PROFILE that carries the
     * signed-in user's id and a name, with the other fields null, empty, zero or SECRET. It then
     * pumps 100 ms so the first screens begin loading before the caller looks up fragments.
     */
    private static MainActivity open(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra(ProfileFragment.PROFILE, Profile.create(userId, null, null, "me", "",
                0L, 0L, Gender.SECRET, null, null, null));
        MainActivity main = StartHarness.<MainActivity>launch(intent).get();
        StartHarness.pump(100);
        return main;
    }
}
