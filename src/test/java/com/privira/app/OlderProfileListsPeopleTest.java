/*
 * Drives the older profile screens against the shared StubServer. Seeded follows must show in the
 * follower and followee lists of ProfileSecondaryContainerActivity. MainActivity's explore tab
 * must list hot users and keep a follow button in its followed state after the row is bound again.
 * SearchContainerActivity must find a user by keyword. Each test signs in a fresh user, seeds rows
 * or calls endpoints with hand-registered "token-" sessions, launches the screen with a Profile
 * built by profile, and pumps the main looper until the expected text or state appears.
 */
package com.privira.app;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.privira.app.community.CommunityTestSession;
import com.privira.app.model.Gender;
import com.privira.app.model.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older profile screens (people job 7) on the stub server: the follower and followee lists of
 * ProfileSecondaryContainerActivity (a tapped row opens that profile), the hot users tab of the
 * root MainActivity's explore tab, and the user search of SearchContainerActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderProfileListsPeopleTest {

    @Test
    public void followerAndFolloweeLists() throws Exception {
        StubServer server = StubServer.shared();
        String me = CommunityTestSession.signIn(server, "old lists owner");
        String fan = CommunityTestSession.addUser(server, "old lists fan");
        String idol = CommunityTestSession.addUser(server, "old lists idol");
        // Both users need a token so each follow below runs as its own follower: the fan follows
        // the owner, and the owner follows the idol.
        server.store.sessions.put("token-" + fan, fan);
        server.store.sessions.put("token-" + me, me);
        CommunityTestSession.call(server, "token-" + fan, "POST", "/social/follow", "application/x-www-form-urlencoded", "id=" + me);
        CommunityTestSession.call(server, "token-" + me, "POST", "/social/follow", "application/x-www-form-urlencoded", "id=" + idol);

        // FLAG_TO_FOLLOWER opens the owner's follower list, and FLAG_TO_FOLLOWEE below opens the
        // list of users the owner follows. Both go through the same open helper.
        FragmentActivity followers = open(me, ProfileFragment.FLAG_TO_FOLLOWER);
        assertTrue("the follower", StartHarness.pumpUntil(() -> StartHarness.visibleTexts(followers).contains("old lists fan"), 5000));
        RecyclerView list = (RecyclerView) followers.findViewById(R.id.list);
        // The seeded fan is the fresh owner's only follower, so the first row is the fan's.
        list.getChildAt(0).performClick();
        StartHarness.pump(50);
        // The check is the fragment in R.id.container of this same activity. No started intent is
        // inspected.
        assertTrue("the follower's profile", followers.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProfileFragment);

        FragmentActivity followees = open(me, ProfileFragment.FLAG_TO_FOLLOWEE);
        assertTrue("the followee", StartHarness.pumpUntil(() -> StartHarness.visibleTexts(followees).contains("old lists idol"), 5000));
    }

    @Test
    public void hotUsersInTheExploreTab() throws Exception {
        StubServer server = StubServer.shared();
        String me = CommunityTestSession.signIn(server, "old explorer");
        CommunityTestSession.addUser(server, "old hot user");

        MainActivity tabs = openExplore(me, "old explorer");
        Fragment explore = tabs.getSupportFragmentManager().findFragmentByTag(MainActivity.class.getName() + ".EXPLORER");
        ((ViewPager) explore.getView().findViewById(R.id.pagers)).setCurrentItem(1, false);
        // The server's first hot user heads the list (the shared server holds other tests' users too).
        String first = null;
        // The expected name is the first profile, in the table's iteration order, whose userId is
        // not the signed-in user's. Later rows leave first unchanged once it is set.
        for (Map<String, Object> p : server.store.table("profiles").all()) {
            if (first == null && !me.equals(String.valueOf(p.get("userId")))) {
                first = String.valueOf(p.get("name"));
            }
        }
        // first is reassigned in the loop, so a final copy is needed for the lambda to capture. If
        // no other profile exists, name is null and the wait times out.
        final String name = first;
        assertTrue("hot users", StartHarness.pumpUntil(() -> StartHarness.visibleTexts(tabs).contains(name), 5000));
    }

    @Test
    public void followedHotUserStaysFollowedWhenItsRowIsBoundAgain() throws Exception {
        StubServer server = StubServer.shared();
        String me = CommunityTestSession.signIn(server, "old hot follower");
        CommunityTestSession.addUser(server, "old hot followee");
        MainActivity tabs = openExplore(me, "old hot follower");
        HotUserFragment hot = CommunityTestSession.find(tabs, HotUserFragment.class);
        RecyclerView list = hot.findRecyclerView(hot.getView());
        // A bound view holder at position 0 means at least one hot-user row has been laid out.
        assertTrue("hot users", StartHarness.pumpUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 5000));

        // The button tapped belongs to whichever user heads the list. The check below only needs
        // some follows row with the owner as follower, not a particular followee.
        StartHarness.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_follow));
        // Polls the server's follows table, so the wait ends only once the follow request has
        // reached the server.
        assertTrue("followed", StartHarness.pumpUntil(() -> server.store.table("follows").all().stream()
                .anyMatch(f -> me.equals(f.get("follower"))), 5000));
        StartHarness.pump(50);
        // notifyItemChanged(0) makes the adapter bind the row again. The button must then still be
        // drawn from ic_following_single, so the followed state has to survive a fresh bind.
        list.getAdapter().notifyItemChanged(0);
        StartHarness.pump(50);
        View follow = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_follow);
        // getCreatedFromResId reports the drawable resource that the background was created from.
        assertEquals(R.drawable.ic_following_single, Shadows.shadowOf(follow.getBackground()).getCreatedFromResId());
    }

    @Test
    public void searchFindsUsersByKeyword() throws Exception {
        StubServer server = StubServer.shared();
        CommunityTestSession.signIn(server, "old searcher");
        CommunityTestSession.addUser(server, "old needle runner");

        SearchContainerActivity search = StartHarness.<SearchContainerActivity>launch(
                new Intent(RuntimeEnvironment.getApplication(), SearchContainerActivity.class)).get();
        EditText keyword = (EditText) search.findViewById(R.id.search_text);
        keyword.setText("needle");
        // Sends the keyboard's search action to the field, the path a user's search key takes
        // after typing "needle".
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue("the match", StartHarness.pumpUntil(() -> StartHarness.visibleTexts(search).contains("old needle runner"), 5000));
        ((RecyclerView) search.findViewById(R.id.list)).getChildAt(0).performClick();
        StartHarness.pump(50);
        // As in the follower list, the tapped match must put a ProfileFragment into this
        // activity's container.
        assertTrue("its profile", search.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProfileFragment);
    }

    /** The older main screen, signed in as the given user, on its explore tab. */
    private static MainActivity openExplore(String userId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra(ProfileFragment.PROFILE, profile(userId, name));
        MainActivity tabs = StartHarness.<MainActivity>launch(intent).get();
        ((FragmentTabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTabByTag(MainActivity.class.getName() + ".EXPLORER");
        // The pump lets the tab switch attach the explore fragment before callers look it up by
        // tag or by type.
        StartHarness.pump(50);
        return tabs;
    }

    /**
     * Opens ProfileSecondaryContainerActivity on the given user with the given list flag. The name
     * is always "old lists owner", which matches followerAndFolloweeLists, the only caller.
     */
    private static FragmentActivity open(String userId, int flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileSecondaryContainerActivity.class);
        intent.putExtra(ProfileFragment.PROFILE, profile(userId, "old lists owner"));
        intent.putExtra(ProfileFragment.FLAG, flag);
        return StartHarness.<ProfileSecondaryContainerActivity>launch(intent).get();
    }

    /**
     * Builds a Profile with only the id and the name. The rest is empty, zero, Gender.SECRET or
     * null.
     */
    private static Profile profile(String userId, String name) {
        return Profile.create(userId, null, null, name, "", 0L, 0L, Gender.SECRET, null, null, null);
    }
}
