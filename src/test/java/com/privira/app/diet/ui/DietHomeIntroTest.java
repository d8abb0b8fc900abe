/*
 * Checks the first diet screens for a signed-in user with no stored plan: the diet home settles on
 * the intro fragment, and the advanced-plan screen shows its loaded price and starts the
 * appointment screen on Next. It also holds openDietHome, which other diet tests call to host the
 * diet home and get the fragment back.
 */
package com.privira.app.diet.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.shop.MallTestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Diet job 1: a user without a plan gets the intro; the advanced plan shows its price and books a
 * dietitian.
 */
@RunWith(RobolectricTestRunner.class)
public class DietHomeIntroTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }


    /**
     * Launches a single-fragment activity hosting the generated DietHomeFragment_ subclass, then
     * scans the attached fragments for a DietHomeFragment, which the subclass satisfies; the test
     * fails if none is found.
     */
    static DietHomeFragment openDietHome() {
        FragmentActivity host = StartHarness.<FragmentActivity>launch(SimpleSingleFragmentActivity.newIntent(
                RuntimeEnvironment.getApplication(), DietHomeFragment_.class, null)).get();
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DietHomeFragment) {
                return (DietHomeFragment) fragment;
            }
        }
        throw new AssertionError("diet home not shown");
    }

    @Test
    public void noPlanShowsTheIntroAndTheAdvancedPlanItsPrice() {
        MallTestSession.signIn(server);
        DietHomeFragment home = openDietHome();
        // The home loads the user's plan asynchronously and shows the intro when there is no plan.
        assertTrue(StartHarness.pumpUntil(() -> home.currentFragment instanceof DietIntroFragment, 10000));

        DietAdvanceIntroduceActivity advance = StartHarness.<DietAdvanceIntroduceActivity>launch(
                DietAdvanceIntroduceActivity.createIntent(RuntimeEnvironment.getApplication())).get();
        // Waits until the price text is filled from the server before comparing it.
        assertTrue(StartHarness.pumpUntil(() -> advance.priceView.getText().length() > 0, 10000));
        assertEquals("¥199", advance.priceView.getText().toString());
        StartHarness.tap(advance.findViewById(R.id.buttonNext));
        // The started intent names the generated AppointmentActivity_ class rather than
        // AppointmentActivity.
        assertEquals(AppointmentActivity_.class.getName(), StartHarness.nextStartedActivity().getComponent().getClassName());
    }
}
