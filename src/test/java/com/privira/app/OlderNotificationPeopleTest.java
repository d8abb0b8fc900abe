/*
 * Seeds the shared StubServer with a follow, a praise and a comment from a second user aimed at
 * the signed-in owner. It then opens MainActivity on its CONTACT tab and waits for the
 * NotificationFragment's child pages to list them. The news page must reach exactly two entries,
 * and the replies page exactly one once the ViewPager moves to index 1. Each server call goes
 * through CommunityTestSession.call with a token registered for the fan, so it acts as that user.
 */
package com.privira.app;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.privira.app.community.CommunityTestSession;
import com.privira.app.model.Gender;
import com.privira.app.model.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.privira.app.community.CommunityTestSession.call;
import static org.junit.Assert.assertTrue;

/**
 * The older notification screens (people job 7) on the stub server: the root MainActivity's contact
 * tab (NotificationFragment) lists a new follower and a praise under news, and a comment under
 * replies.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderNotificationPeopleTest {

    @Test
    public void contactTabListsNewsAndReplies() throws Exception {
        StubServer server = StubServer.shared();
        String me = CommunityTestSession.signIn(server, "old contact owner");
        String fan = CommunityTestSession.addUser(server, "old contact fan");
        // The fan's session token is registered by hand so the three calls below run as the fan.
        // The token is "token-" followed by the user id.
        server.store.sessions.put("token-" + fan, fan);
        // The seeded feed's id is turned into a string to build the praise form body and the
        // comment's JSON.
        String feedId = String.valueOf(CommunityTestSession.addFeed(server, me, "old contact run").get("id"));
        call(server, "token-" + fan, "POST", "/social/follow", "application/x-www-form-urlencoded", "id=" + me);
        call(server, "token-" + fan, "POST", "/social/praise/activity", "application/x-www-form-urlencoded", "id=" + feedId);
        call(server, "token-" + fan, "POST", "/v3/comment", "application/json",
                "{\"activityId\":\"" + feedId + "\",\"content\":\"old style cheer\"}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The Profile extra names the signed-in owner. Only the id and the name are filled in.
        intent.putExtra(ProfileFragment.PROFILE, Profile.create(me, null, null, "old contact owner", "",
                0L, 0L, Gender.SECRET, null, null, null));
        MainActivity tabs = StartHarness.<MainActivity>launch(intent).get();
        // The tag is the activity's class name plus ".CONTACT". The same string selects the tab
        // and finds its fragment.
        String tag = MainActivity.class.getName() + ".CONTACT";
        ((FragmentTabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        // The pump lets the tab switch commit its fragment before findFragmentByTag looks it up.
        StartHarness.pump(50);
        NotificationFragment contact = (NotificationFragment) tabs.getSupportFragmentManager().findFragmentByTag(tag);

        NotificationNewsFragment news = child(contact, NotificationNewsFragment.class);
        // Exactly two entries are expected: the follow and the praise. The comment belongs on the
        // replies page instead.
        assertTrue("follow and praise", StartHarness.pumpUntil(() -> news.mListData.size() == 2, 5000));

        ((ViewPager) contact.getView().findViewById(R.id.pagers)).setCurrentItem(1);
        // child pumps before it searches, so the fragment for the newly selected page can attach
        // first.
        final RecyclerView replies = (RecyclerView) child(contact, NotificationReplyFragment.class).getView().findViewById(R.id.list);
        assertTrue("the comment", StartHarness.pumpUntil(() -> replies.getAdapter().getItemCount() == 1, 5000));
    }

    /**
     * Pumps 50 ms, then returns the first child fragment of host that is an instance of the given
     * type. If none is attached, it throws an AssertionError naming the type.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T child(Fragment host, Class<T> type) {
        StartHarness.pump(50);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
