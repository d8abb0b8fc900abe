package com.privira.app.fragment;

import android.support.v4.app.Fragment;

import com.privira.app.StartHarness;
import com.privira.app.activity.NewMainActivity;
import com.privira.app.community.CommunityTestSession;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.event.ProfileEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The mine tab (people job 1) on the stub server: the signed-in user's feed, followee and follower
 * counts come from the server (the feed count opens one's photo grid, a photo the photo pager); an
 * unread new follower shows on the follower dot and the tab's badge until the followers list is
 * opened; another user's profile change (a follow elsewhere) does not replace the counts.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabPeopleTest {

    @Test
    public void countsFromTheServer() throws Exception {
        StubServer server = StubServer.shared();
        String me = CommunityTestSession.signIn(server, "mine owner");
        String a = CommunityTestSession.addUser(server, "friend a");
        String b = CommunityTestSession.addUser(server, "friend b");
        String c = CommunityTestSession.addUser(server, "fan c");
        CommunityTestSession.addFeed(server, me, "first");
        CommunityTestSession.addFeed(server, me, "second");
        CommunityTestSession.addFeed(server, me, "third");
        server.store.table("follows").insert(StubServer.map("follower", me, "followee", a));
        server.store.table("follows").insert(StubServer.map("follower", me, "followee", b));
        server.store.table("follows").insert(StubServer.map("follower", c, "followee", me));
        server.store.table("notifications").insert(StubServer.map("owner", me, "type", "follower", "read", false));

        NewMainActivity main = StartHarness.<NewMainActivity>launch(
                NewMainActivity.newIntent(RuntimeEnvironment.getApplication(), 4)).get();
        StartHarness.pump(100);
        MineFragment found = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                found = (MineFragment) f;
            }
        }
        final MineFragment mine = found;
        assertTrue("counts", StartHarness.pumpUntil(() -> "3".equals(mine.textViewFeed.getText().toString()), 5000));
        assertEquals("2", mine.textViewFollowed.getText().toString());
        assertEquals("1", mine.textViewFollower.getText().toString());

        // The feed count opens one's profile; a photo of its grid opens the photo pager.
        StartHarness.tap(mine.getView().findViewById(com.privira.app.R.id.areaFeed));
        android.support.v4.app.FragmentActivity profile = (android.support.v4.app.FragmentActivity)
                StartHarness.launch(StartHarness.nextStartedActivity()).get();
        final android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView)
                CommunityTestSession.find(profile, ProfileFragment.class).getView().findViewById(com.privira.app.R.id.list);
        assertTrue("photo grid", StartHarness.pumpUntil(() -> grid.getChildCount() == 3, 5000));
        StartHarness.tap(grid.getChildAt(0).findViewById(com.privira.app.R.id.imageView));
        assertEquals(com.privira.app.activity.ViewPagerFeedActivity.class.getName(),
                StartHarness.nextStartedActivity().getComponent().getClassName());

        // The unread new follower lights the follower dot and the tab's badge; opening the
        // followers clears the follower badge on the server, and both go out.
        final android.view.View tabBadge = ((com.privira.app.view.tab.MainTabItemView) main.findViewById(4)).badgeView;
        assertTrue("badges", StartHarness.pumpUntil(() -> tabBadge.getVisibility() == android.view.View.VISIBLE
                && mine.imageViewFollowerNew.getVisibility() == android.view.View.VISIBLE, 5000));
        mine.getView().findViewById(com.privira.app.R.id.areaFollower).performClick();
        assertTrue("badges cleared", StartHarness.pumpUntil(() -> tabBadge.getVisibility() == android.view.View.GONE
                && mine.imageViewFollowerNew.getVisibility() == android.view.View.GONE, 5000));
        assertEquals(Boolean.TRUE, server.store.table("notifications").where("owner", me).get(0).get("read"));

        // Following someone posts that user's profile: the tab keeps showing the own one.
        ProfileEntity other = new ProfileEntity();
        other.setUserId(a);
        other.setName("friend a");
        ProfileEvent.post(other);
        StartHarness.pump(100);
        assertEquals("2", mine.textViewFollowed.getText().toString());
    }
}
