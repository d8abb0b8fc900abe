package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.privira.app.R;
import com.privira.app.StartHarness;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 1: the first run goes splash, welcome pages, main screen, sign-in; the splash waits a second. */
@RunWith(RobolectricTestRunner.class)
public class SplashWelcomeStartTest {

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
    public void firstRunShowsTheWelcomePagesThenTheMainScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.windowFocusChanged(true);

        // The next screen is chosen a second after the window gets focus, not before.
        StartHarness.advance(900);
        assertNull(StartHarness.nextStartedActivity());
        StartHarness.advance(200);
        Intent next = StartHarness.nextStartedActivity();
        assertNotNull(next);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        WelcomeActivity welcome = StartHarness.<WelcomeActivity>launch(next).get();
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        StartHarness.pump(100);
        View start = pager.findViewById(R.id.buttonStart);
        assertNotNull(start);
        start.performClick();

        Intent main = StartHarness.nextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // A signed-out user signs in from the "mine" tab.
        NewMainActivity tabs = StartHarness.<NewMainActivity>launch(main).get();
        assertEquals(5, tabs.tabContainer.getChildCount());
        tabs.tabContainer.setCurrentTab(4);
        StartHarness.pump(200);
        View login = tabs.findViewById(R.id.btnLogin);
        assertNotNull(login);
        login.performClick();
        assertEquals(SignInActivity.class.getName(), StartHarness.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunsGoStraightToTheMainScreen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.privira.welcome", Context.MODE_PRIVATE)
                .edit().putBoolean("4.0.0", false).commit();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.windowFocusChanged(true);
        StartHarness.advance(1100);

        Intent next = StartHarness.nextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
