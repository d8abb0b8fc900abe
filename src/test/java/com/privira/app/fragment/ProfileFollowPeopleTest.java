/*
 * Opens other users' profiles against the shared stub server and drives the follow button and the
 * follower and followee entries in the header. Following and unfollowing are checked in three
 * places: the follows table, the button's label, and the follower count on a freshly opened
 * profile. Unfollowing needs a confirmation dialog, and its positive button has to be pressed
 * before the relation goes away. A second test opens another user's followees list from that
 * user's profile.
 */
package com.privira.app.fragment;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.ProfileActivity;
import com.privira.app.community.CommunityTestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * Another user's profile (people job 2) on the stub server: follow, then unfollow after the
 * confirmation; the server's relation, the button and the user's follower count (the profile
 * opened again) follow.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFollowPeopleTest {

    @Test
    public void followAndUnfollow() throws Exception {
        StubServer server = StubServer.shared();
        final String me = CommunityTestSession.signIn(server, "fan");
        final String other = CommunityTestSession.addUser(server, "coach");

        final ProfileFragment profileFragment = open(other);
        FragmentActivity activity = profileFragment.getActivity();
        assertTrue("profile loads", StartHarness.pumpUntil(() -> profileFragment.profile != null, 5000));
        // The profile loads from the cache first, then from the server: let that answer land before following.
        StartHarness.pumpUntil(() -> false, 1500);
        final TextView button = (TextView) profileFragment.getView().findViewById(R.id.profile_status);

        // On a profile not yet followed, one click follows at once without asking.
        button.performClick();
        assertTrue("followed", StartHarness.pumpUntil(() ->
                server.store.table("follows").where("follower", me).size() == 1, 5000));
        final String followed = activity.getString(R.string.label_followed);
        assertTrue("button shows followed", StartHarness.pumpUntil(() -> followed.equals(button.getText().toString()), 5000));
        // A new profile screen is opened, so the count comes from a fresh load of the other user
        // and not from the screen already on display.
        assertTrue("follower count 1", followers(open(other), "1"));

        // On a followed profile, the click only opens a confirmation; nothing changes until its
        // positive button is pressed.
        button.performClick();
        // ShadowDialog hands back the last dialog shown, which is this confirmation only if
        // nothing else opened a dialog in between.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("unfollowed", StartHarness.pumpUntil(() ->
                server.store.table("follows").where("follower", me).isEmpty(), 5000));
        final String follow = activity.getString(R.string.label_follow);
        assertTrue("button shows follow", StartHarness.pumpUntil(() -> follow.equals(button.getText().toString()), 5000));
        // With the only follow removed, the reloaded count drops from 1 back to 0.
        assertTrue("follower count 0", followers(open(other), "0"));
    }

    @Test
    public void anotherUsersFollowees() throws Exception {
        StubServer server = StubServer.shared();
        CommunityTestSession.signIn(server, "visitor");
        String other = CommunityTestSession.addUser(server, "climber");
        String idol = CommunityTestSession.addUser(server, "belayer");
        // The follow is between two other users, so the visitor's own relations play no part in
        // the list below.
        server.store.table("follows").insert(StubServer.map("follower", other, "followee", idol, "createTime", "2020-01-01T00:00:00.000Z"));

        ProfileFragment profile = open(other);
        // The climber has no followers, so a count of "0" doubles as the sign that the profile has
        // loaded.
        assertTrue("profile loads", followers(profile, "0"));
        StartHarness.tap(profile.getView().findViewById(R.id.user_follow));
        FragmentActivity list = (FragmentActivity) StartHarness.launch(StartHarness.nextStartedActivity()).get();
        FollowingFragment following = CommunityTestSession.find(list, FollowingFragment.class);
        // The list belongs to the profile's owner, so it shows the climber's one followee, not the
        // visitor's followees, which number none.
        assertTrue("that user's followee", StartHarness.pumpUntil(() -> following.profiles.size() == 1
                && "belayer".equals(following.profiles.get(0).getName()), 5000));
    }

    private static ProfileFragment open(String userId) {
        FragmentActivity activity = (FragmentActivity) StartHarness.launch(
                ProfileActivity.newIntent(RuntimeEnvironment.getApplication(), userId)).get();
        ProfileFragment fragment = CommunityTestSession.find(activity, ProfileFragment.class);
        return fragment;
    }

    /** Waits for the profile header's follower count to read the given text. */
    private static boolean followers(ProfileFragment fragment, String count) {
        // The view is looked up once and its text polled, since the count changes only after the
        // profile's load lands.
        final TextView shown = (TextView) fragment.getView().findViewById(R.id.user_follower);
        return StartHarness.pumpUntil(() -> count.equals(shown.getText().toString()), 5000);
    }
}
