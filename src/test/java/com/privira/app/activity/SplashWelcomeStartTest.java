/*
 * Drives the app's first-start flow under Robolectric against a stub server seeded once per class
 * with one user, one profile and one feed. The first test walks from the splash through the
 * four-page welcome pager and the main tabs to phone sign-in, then signs out, checking which
 * activity each screen started and that the splash and welcome screens finish themselves. The
 * second test marks the welcome as seen in shared preferences and expects the splash to go
 * straight to the main screen. StartHarness re-wires the app before each test, while the server
 * and its rows are shared by both tests.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.community.CommunityTestSession;
import com.privira.app.fragment.MineFragment;
import com.privira.app.fragment.account.SignInFragment;
import com.privira.app.view.ProfileHeaderView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 1: the first run goes splash, welcome pages, main screen, sign-in (the mine tab then shows the
 * user, and the sign-in prompt again after sign-out); the splash waits a second.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashWelcomeStartTest {

    /**
     * Lives for the whole class, so the rows inserted in startServer are visible to both tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartHarness.startServer();
        // The insert returns the stored row, and its generated id is read back as a string so the
        // profile and the feed point at the same user. The phone number and password here are what
        // the sign-in form types later.
        String userId = String.valueOf(server.store.table("users").insert(StubServer.map("phone", "8613655550001",
                "phoneZone", "+86", "phoneNum", "13655550001", "password", "secret1", "oauth", new ArrayList<Object>())).get("id"));
        // The profile uses the user id both as its own id and as userId; its description and
        // avatar URL are what the mine tab is checked for after sign-in.
        server.store.table("profiles").insert(StubServer.map("id", userId, "userId", userId, "name", "晨跑者",
                "description", "晨跑", "avatarUrl", "http://127.0.0.1/a.png", "badge", new ArrayList<Object>()));
        // This single feed by the user is why the mine tab's feed count is expected to read "1".
        CommunityTestSession.addFeed(server, userId, "first run");
    }


    @Before
    public void wireServices() {
        // Runs before each test, so each test starts from a newly set-up app.
        StartHarness.setUpApp();
    }

    @Test
    public void firstRunShowsTheWelcomePagesThenTheMainScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash timer starts once the window has focus, so the clock advances below are
        // counted from here.
        splash.windowFocusChanged(true);

        // The next screen is chosen a second after the window gets focus, not before.
        StartHarness.advance(900);
        // At 900 ms nothing has been started; 200 ms more makes 1100 ms, past the one-second mark,
        // and only then is the welcome screen started.
        assertNull(StartHarness.nextStartedActivity());
        StartHarness.advance(200);
        Intent next = StartHarness.nextStartedActivity();
        assertNotNull(next);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        WelcomeActivity welcome = StartHarness.<WelcomeActivity>launch(next).get();
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.viewpager);
        // The start button lives on the last of the four pages, index 3.
        assertEquals(4, pager.getAdapter().getCount());
        // The pager jumps there without animation, and the pump lets it build that page so its
        // button can be found.
        pager.setCurrentItem(3, false);
        StartHarness.pump(100);
        View start = pager.findViewById(R.id.buttonStart);
        assertNotNull(start);
        start.performClick();

        Intent main = StartHarness.nextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // A signed-out user signs in from the "mine" tab; back on it, the tab shows the user.
        NewMainActivity tabs = StartHarness.<NewMainActivity>launch(main).get();
        // Index 4 of the five tabs is the mine tab, which shows a sign-in button while signed out.
        assertEquals(5, tabs.tabContainer.getChildCount());
        tabs.tabContainer.setCurrentTab(4);
        StartHarness.pump(200);
        View login = tabs.findViewById(R.id.btnLogin);
        assertNotNull(login);
        StartHarness.tap(login);
        Intent signInIntent = StartHarness.nextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signInIntent.getComponent().getClassName());
        SignInActivity signIn = StartHarness.<SignInActivity>launch(signInIntent).get();
        StartHarness.tap(signIn.findViewById(R.id.login_from_phone));
        StartHarness.pump(100);
        // The phone form is a fragment added by the tap above, and the pump lets that transaction
        // run before the form is looked up by its tag.
        View form = signIn.getFragmentManager().findFragmentByTag(SignInFragment.TAG).getView();
        ((EditText) form.findViewById(R.id.user)).setText("13655550001");
        ((EditText) form.findViewById(R.id.password)).setText("secret1");
        StartHarness.tap(form.findViewById(R.id.action_submit));
        // Sign-in goes through the stub server, so the test polls for up to 15 seconds until the
        // activity finishes.
        assertTrue(StartHarness.pumpUntil(signIn::isFinishing, 15000));
        // The tabs activity opened earlier is reused, and its mine fragment refreshes without a
        // new launch, which the polls below wait for.
        View mine = CommunityTestSession.find(tabs, MineFragment.class).getView();
        assertTrue("the user's counts", StartHarness.pumpUntil(() ->
                "1".equals(((TextView) mine.findViewById(R.id.textViewFeed)).getText().toString()), 5000));
        assertEquals("晨跑", ((TextView) mine.findViewById(R.id.textViewDescription)).getText().toString());
        assertEquals("http://127.0.0.1/a.png", ((ProfileHeaderView) mine.findViewById(R.id.profileHeaderView)).getZoomInfo().getmZoomPhotoUrl());
        // The empty layout is the signed-out prompt, so GONE means the profile is showing.
        assertEquals(View.GONE, mine.findViewById(R.id.emptyLayout).getVisibility());

        // After signing out the tab shows the sign-in prompt again.
        AccountManagerActivity account = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        StartHarness.tap(account.findViewById(R.id.logout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The mine fragment kept from before is polled until its prompt shows again.
        assertTrue("the prompt", StartHarness.pumpUntil(() -> mine.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE, 10000));
    }

    @Test
    public void laterRunsGoStraightToTheMainScreen() {
        // With this key stored as false, the splash skips the welcome pages.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.privira.welcome", Context.MODE_PRIVATE)
                .edit().putBoolean("4.0.0", false).commit();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.windowFocusChanged(true);
        // 1100 ms passes the one-second delay in a single step.
        StartHarness.advance(1100);

        Intent next = StartHarness.nextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
