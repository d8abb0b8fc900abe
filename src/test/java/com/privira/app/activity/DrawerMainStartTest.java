/*
 * Starts MainActivity signed out and checks three things: the home pager fragment fills the
 * container, the main navigation item is checked, and the start drawer opens. StartHarness starts
 * its server once for the class and wires the app's services before each test.
 */
package com.privira.app.activity;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.fragment.HomeTabPagerFragment;
import com.privira.app.util.LoginHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 9: the drawer version of the main screen opens when started by intent and shows its drawer. */
@RunWith(RobolectricTestRunner.class)
public class DrawerMainStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartHarness.startServer();
    }

    @Before
    public void wireServices() {
        // Runs before each test, after the class-level server start, so every launch has its
        // services wired.
        StartHarness.setUpApp();
    }

    @Test
    public void opensOnTheMainPageWithItsDrawer() {
        // Logging out first makes the screen start signed out, whatever sign-in an earlier test
        // left behind.
        LoginHelper.logout();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = StartHarness.<MainActivity>launch(intent).get();
        // Advancing 600 ms lets delayed startup work run before the fragment lookup.
        StartHarness.advance(600);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeTabPagerFragment);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.nav_layout);
        assertTrue(navigation.getMenu().findItem(R.id.nav_main).isChecked());
        // Passing false skips the animation, so a short advance is enough to reach the open state.
        drawer.openDrawer(GravityCompat.START, false);
        StartHarness.advance(100);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The drawer header is bound once the screen has resumed and laid out.
        assertNotNull(activity.userNameView);
    }
}
