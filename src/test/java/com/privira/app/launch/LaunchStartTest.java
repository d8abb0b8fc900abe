/*
 * Exercises LaunchActivity with the stub server from StartHarness. A signed-out user gets a
 * sign-in fragment in the container, either the SSO or the debug one. For a signed-in user the
 * test creates a user row and a session directly in the stub store, saves the token, and waits
 * until the activity has loaded its profile; it then measures the delay of the next main-looper
 * task, advances the clock to one millisecond before it and then to it, and expects MainActivity
 * to start only on the second step. The started main screen is finally launched to check its tab
 * host.
 */
package com.privira.app.launch;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;

import com.privira.app.HomeFragment;
import com.privira.app.MainActivity;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.app.util.LoginHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the other version's start, LaunchActivity, keeps its splash for two seconds, then the tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchStartTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartHarness.startServer();
    }


    @Before
    public void wireServices() {
        StartHarness.setUpApp();
    }

    @Test
    public void asksASignedOutUserToSignIn() {
        // Clearing the session sends the launch screen down its sign-in branch.
        LoginHelper.logout();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        android.support.v4.app.Fragment login = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(login instanceof SsoLoginFragment || login instanceof DebugLoginFragment);
    }

    @Test
    public void showsTheSplashForTwoSecondsThenTheTabs() {
        Map<String, Object> user = server.store.table("users").insert(StubServer.map("phone", "8613800138070",
                "oauth", new ArrayList<Object>()));
        // The generated id is both the session key's suffix and its value, so the saved token maps
        // back to this user.
        String userId = String.valueOf(user.get("id"));
        server.store.sessions.put("token-" + userId, userId);
        AccountManager.getInstance().saveAccessToken("token-" + userId);

        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        // mProfile is read by reflection; non-null means the profile has loaded, which is when the
        // tabs get scheduled.
        assertTrue(StartHarness.pumpUntil(() -> ReflectionHelpers.getField(launch.get(), "mProfile") != null, 10000));
        // The profile is in; the tabs are due two seconds after the splash was shown, less the time
        // the profile took (so never later).
        long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        // The lower bound also bounds how long the profile may take: if loading took 300 ms the
        // delay would be about 1700 ms, and over 1000 ms of loading would fail here.
        assertTrue("scheduled in " + delay + " ms", delay > 1000 && delay <= 2000);
        // One millisecond short of the due time nothing has started, which ties the tabs to this
        // scheduled task rather than to an earlier start.
        StartHarness.advance(delay - 1);
        assertNull(StartHarness.nextStartedActivity());
        StartHarness.advance(1);
        Intent main = StartHarness.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(launch.get().isFinishing());

        MainActivity tabs = StartHarness.<MainActivity>launch(main).get();
        FragmentTabHost host = (FragmentTabHost) tabs.findViewById(android.R.id.tabhost);
        // The tab host opens on its first tab, home, and each tab's tag names one of the five.
        String prefix = MainActivity.class.getName();
        assertEquals(prefix + ".HOME", host.getCurrentTabTag());
        assertTrue(tabs.getSupportFragmentManager().findFragmentByTag(prefix + ".HOME") instanceof HomeFragment);
        // Switching by tag shows a PROFILE tab exists under the same prefix.
        host.setCurrentTabByTag(prefix + ".PROFILE");
        assertEquals(prefix + ".PROFILE", host.getCurrentTabTag());
    }
}
