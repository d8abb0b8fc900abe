package com.privira.app.fragment;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.BlackListActivity;
import com.privira.app.activity.ProfileActivity;
import com.privira.app.community.CommunityTestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Another user's profile (people job 2) on the stub server: block the user from the profile menu
 * (the follows between the two end, the profile comes back blocked and the blocked user's follow
 * is refused), see them in the black list (BlackListActivity) and unblock them there.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockUserPeopleTest {

    @Test
    public void blockThenUnblockFromTheBlackList() throws Exception {
        StubServer server = StubServer.shared();
        final String me = CommunityTestSession.signIn(server, "blocker");
        final String other = CommunityTestSession.addUser(server, "pest");
        server.store.table("follows").insert(StubServer.map("follower", me, "followee", other));

        final ProfileFragment profile = open(other);
        FragmentActivity activity = profile.getActivity();

        // The menu offers blocking; after the confirmation the server holds the block.
        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        assertTrue(profile.moreMenu.isShowing());
        profile.moreMenu.addBlackListView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("blocked", StartHarness.pumpUntil(() -> profile.profile.isBanned(), 5000));
        assertEquals(1, server.store.table("blacklist").where("owner", me).size());
        assertTrue(server.store.table("follows").where("follower", me).isEmpty());
        // Opened again, the profile comes blocked from the server.
        final ProfileFragment again = open(other);
        assertTrue("still blocked", StartHarness.pumpUntil(() -> again.profile.isBanned(), 5000));

        // The blocked user can't follow: the server refuses and the app says so.
        CommunityTestSession.actAs(server, other, "pest");
        StartHarness.tap(open(me).getView().findViewById(R.id.profile_status));
        assertTrue("refused", StartHarness.pumpUntil(() -> activity.getString(R.string.has_banned_alert)
                .equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(server.store.table("follows").where("follower", other).isEmpty());
        CommunityTestSession.actAs(server, me, "blocker");

        // The black list shows the user; removing them there unblocks.
        final BlackListActivity blackList = StartHarness.<BlackListActivity>launch(
                new android.content.Intent(RuntimeEnvironment.getApplication(), BlackListActivity.class)).get();
        final RecyclerView list = (RecyclerView) blackList.findViewById(R.id.list);
        StartHarness.advance(200);
        assertTrue("black list", StartHarness.pumpUntil(() -> list.getAdapter().getItemCount() == 1
                && list.getChildCount() == 1, 5000));
        assertEquals("pest", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.black_list_username)).getText().toString());
        list.getChildAt(0).findViewById(R.id.black_list_remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("unblocked", StartHarness.pumpUntil(() -> list.getAdapter().getItemCount() == 0, 5000));
        assertTrue(server.store.table("blacklist").where("owner", me).isEmpty());
    }

    private static ProfileFragment open(String userId) {
        FragmentActivity activity = (FragmentActivity) StartHarness.launch(
                ProfileActivity.newIntent(RuntimeEnvironment.getApplication(), userId)).get();
        ProfileFragment found = CommunityTestSession.find(activity, ProfileFragment.class);
        final ProfileFragment profile = found;
        assertTrue("profile loads", StartHarness.pumpUntil(() -> profile.profile != null
                && profile.profile.getStatistic() != null, 5000));
        return profile;
    }
}
