/*
 * Seeds a user with two followees and one follower on the shared stub server, then checks the
 * relation screens and the comment mention picker. A feed detail screen for the follower's feed is
 * launched first and serves both as the activity that starts the lists and as the place where a
 * comment with a mention is sent. Each list screen is launched from the intent the previous step
 * started, and its fragment's loaded entries are polled until they arrive. The mention part picks
 * a followed user from the picker, sends the comment, and reads the stored comment's user links
 * back from the store.
 */
package com.privira.app.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.FeedDetailActivity;
import com.privira.app.activity.ProfileListActivity;
import com.privira.app.activity.UserPromoActivity;
import com.privira.app.community.CommunityTestSession;
import com.privira.app.community.relation.ChooseAtFragment;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.util.ProfileSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static com.privira.app.community.CommunityTestSession.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Relations (people job 4) on the stub server: one's followees and followers lists, the hot users
 * and recommended users screens, and choosing a followed friend to mention in a comment (ChooseAtFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class RelationListsPeopleTest {

    @Test
    public void followeesFollowersHotUsersAndMention() throws Exception {
        StubServer server = StubServer.shared();
        final String me = CommunityTestSession.signIn(server, "networker");
        String anna = CommunityTestSession.addUser(server, "anna");
        String ben = CommunityTestSession.addUser(server, "ben");
        String carl = CommunityTestSession.addUser(server, "carl");
        // The createTime values set the order: ben's follow on the second day is newer than anna's
        // on the first, so ben is expected first.
        server.store.table("follows").insert(StubServer.map("follower", me, "followee", anna, "createTime", "2020-01-01T00:00:00.000Z"));
        server.store.table("follows").insert(StubServer.map("follower", me, "followee", ben, "createTime", "2020-01-02T00:00:00.000Z"));
        server.store.table("follows").insert(StubServer.map("follower", carl, "followee", me, "createTime", "2020-01-03T00:00:00.000Z"));
        // The profile is read from the session after signing in, so the list screens below are
        // started for the signed-in user.
        ProfileEntity myProfile = ProfileSession.INSTANCE.getProfile();
        // The feed belongs to carl, so the detail screen has something to comment on; its id is
        // turned into text for the intent.
        FragmentActivity host = (FragmentActivity) StartHarness.launch(FeedDetailActivity.createIntentWithId(
                RuntimeEnvironment.getApplication(), String.valueOf(CommunityTestSession.addFeed(server, carl, "tempo run").get("id")))).get();

        // One's own followees (FolloweeListFragment), newest first.
        ProfileListActivity.startFollowingList(host, myProfile);
        FragmentActivity following = (FragmentActivity) StartHarness.launch(StartHarness.nextStartedActivity()).get();
        final FolloweeListFragment followees = find(following, FolloweeListFragment.class);
        // Two entries, ben then anna, follow from the two follows inserted above in date order.
        assertTrue("followees", StartHarness.pumpUntil(() -> followees.followees.size() == 2, 5000));
        assertEquals("ben", followees.followees.get(0).getName());
        assertEquals("anna", followees.followees.get(1).getName());

        // Followers.
        ProfileListActivity.startFollowerList(host, myProfile);
        FragmentActivity followerScreen = (FragmentActivity) StartHarness.launch(StartHarness.nextStartedActivity()).get();
        final FollowerFragment followers = find(followerScreen, FollowerFragment.class);
        // Only carl follows the signed-in user, so the followers list holds one entry.
        assertTrue("followers", StartHarness.pumpUntil(() -> followers.profiles.size() == 1, 5000));
        assertEquals("carl", followers.profiles.get(0).getName());

        // Hot users: the other users, not oneself.
        FragmentActivity hotScreen = (FragmentActivity) StartHarness.launch(HostFragment.newIntent(host)).get();
        final HostFragment hot = find(hotScreen, HostFragment.class);
        // Three entries match the three users added here, anna, ben and carl; the next check shows
        // the signed-in user is left out.
        assertTrue("hot users", StartHarness.pumpUntil(() -> hot.hotUsers.size() == 3, 5000));
        List<String> hotNames = new ArrayList<>();
        for (com.privira.app.entity.HotUserEntity user : hot.hotUsers) {
            hotNames.add(user.user().getName());
        }
        assertTrue(hotNames.toString(), hotNames.contains("anna") && !hotNames.contains("networker"));
        // The recommended users the community tab opens once: the same users, by category.
        FragmentActivity promo = (FragmentActivity) StartHarness.launch(UserPromoActivity.createIntent(host)).get();
        final HotUserListFragment promoted = find(promo, HotUserListFragment.class);
        // The recommended screen must end with as many entries as the hot users screen, whatever
        // that count is.
        assertTrue("recommended users", StartHarness.pumpUntil(() -> promoted.hotUsers.size() == hot.hotUsers.size(), 5000));

        // Mention: the comment footer's "@" lists the followed users; the chosen one is linked in
        // the comment sent.
        final FeedDetailFragment detail = (FeedDetailFragment) host.getSupportFragmentManager().findFragmentByTag("content");
        // The comment footer is only used after the feed has loaded, so the load is awaited first.
        assertTrue("feed loads", StartHarness.pumpUntil(() -> detail.feed != null, 5000));
        host.findViewById(R.id.viewAt).performClick();
        StartHarness.pump(100);
        final ChooseAtFragment picker = find(host, ChooseAtFragment.class);
        final RecyclerView choices = (RecyclerView) picker.getView().findViewById(R.id.list);
        // Rows are polled by name because the picker fills in after opening; offering anna shows
        // the followed users are listed.
        assertTrue("followed users offered", StartHarness.pumpUntil(() -> rowOf(choices, "anna") != null, 5000));
        rowOf(choices, "anna").performClick();
        StartHarness.pump(100);
        EditText input = (EditText) host.findViewById(R.id.editTextComment);
        // Choosing a user puts that user's "@" name at the start of the input; the text typed next
        // is appended after it.
        assertTrue(input.getText().toString(), input.getText().toString().startsWith("@anna"));
        input.append("join us");
        host.findViewById(R.id.sendComment).performClick();
        assertTrue("comment sent", StartHarness.pumpUntil(() -> !detail.comments.isEmpty(), 5000));
        // The first comment on the screen is looked up by its id in the store's comments table, so
        // the check reads what the server saved.
        Map<String, Object> sent = server.store.table("comments").get(detail.comments.get(0).id());
        assertNotNull(sent);
        // The stored user links are read as text, and must contain anna's id for the mention to
        // have been sent as a link.
        assertTrue(String.valueOf(sent.get("userLink")), String.valueOf(sent.get("userLink")).contains(anna));
    }

    private static android.view.View rowOf(RecyclerView list, String name) {
        // Only attached children are scanned, so a row scrolled out of view is not found and null
        // comes back.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView label = (android.widget.TextView) list.getChildAt(i).findViewById(R.id.textViewName);
            if (label != null && name.equals(label.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
