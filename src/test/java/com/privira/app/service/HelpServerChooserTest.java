package com.privira.app.service;

import android.app.AlertDialog;
import android.widget.ListView;

import com.privira.app.HelpPhotoTestSession;
import com.privira.app.R;
import com.privira.app.launch.LaunchActivity;
import com.privira.app.util.LoginHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The server chooser: ten taps on the launch logo are counted, the eleventh opens the chooser
 * listing the environments with the current one checked. (Choosing one stores it and ends the
 * process, System.exit, which a test JVM cannot run; ServiceHostChoiceTest covers what a choice
 * does to the hosts.)
 */
@RunWith(RobolectricTestRunner.class)
public class HelpServerChooserTest {

    @Test
    public void eleventhLogoTapOpensTheChooserWithTheCurrentServerChecked() throws Exception {
        HelpPhotoTestSession.signIn("Chooser");
        LoginHelper.logout();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        for (int i = 0; i < 10; i++) {
            launch.findViewById(R.id.splash_logo).performClick();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        launch.findViewById(R.id.splash_logo).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(chooser.isShowing());
        ListView list = chooser.getListView();
        assertEquals(ServerEnvironment.values().length, list.getAdapter().getCount());
        assertEquals("SANDBOX", list.getAdapter().getItem(ServerEnvironment.SANDBOX.ordinal()));
        assertEquals(AppEnvironment.getEnvironment().ordinal(), list.getCheckedItemPosition());
    }
}
