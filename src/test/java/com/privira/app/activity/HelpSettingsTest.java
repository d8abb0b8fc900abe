/*
 * Three settings tests against the stub from HelpPhotoTestSession. The first writes a 2048-byte
 * file into the cache directory and watches the new settings screen report that size, then zero
 * after clearing. It then opens about and signs out from the older settings screen, checking the
 * stub's session map. The other two seed a newer app version row and tap the older screen's update
 * check. One expects a showing offer dialog; the other pauses the screen before the reply and
 * still expects the dialog to be created.
 */
package com.privira.app.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.privira.app.HelpPhotoTestSession;
import com.privira.app.ProfileFragment;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.launch.LaunchActivity;
import com.privira.app.model.Profile;
import com.privira.app.util.LoginHelper;
import com.privira.foundation.util.FormatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Settings: the cache size is shown and clearing empties the cache, about shows the version, and
 * signing out on the older settings screen forgets the session and returns to the launch screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpSettingsTest {

    @Test
    public void cacheIsClearedAboutShowsTheVersionAndSignOutEndsTheSession() throws Exception {
        HelpPhotoTestSession session = HelpPhotoTestSession.signIn("Settings");
        Application app = RuntimeEnvironment.getApplication();
        // A known file size makes the label predictable: it must equal FormatUtils' text for 2048
        // bytes, and its text for 0 after clearing.
        File cached = new File(app.getCacheDir(), "picture.bin");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[2048]);
        out.close();

        SettingActivity settings = StartHarness.<SettingActivity>launch(SettingActivity.newIntent(app)).get();
        final TextView cacheSize = (TextView) settings.findViewById(R.id.setting_icon_cache);
        // The cache size is computed asynchronously, so the label is polled.
        assertTrue(HelpPhotoTestSession.waitFor(() -> FormatUtils.formatFileSize(2048L).equals(cacheSize.getText().toString())));
        StartHarness.tap(settings.findViewById(R.id.setting_clear_icon_cache));
        // Both conditions must hold: the file is gone and the label shows the refreshed size.
        assertTrue(HelpPhotoTestSession.waitFor(() -> !cached.exists()
                && FormatUtils.formatFileSize(0L).equals(cacheSize.getText().toString())));

        StartHarness.tap(settings.findViewById(R.id.setting_about));
        Intent about = StartHarness.nextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutScreen = StartHarness.<AboutActivity>launch(about).get();
        // The expected text fills the version string resource with the version name 4.2.0.
        assertTrue(HelpPhotoTestSession.showsText(aboutScreen, app.getString(R.string.current_version_number, "4.2.0")));

        // The older screen gets a Profile extra under ProfileFragment.PROFILE, built for the
        // session's user id.
        Profile profile = Profile.create(session.userId, 0L, null, "Settings", "", 0L, 0L, com.privira.app.model.Gender.resolve("1"), "", "");
        com.privira.app.SettingActivity older = StartHarness.<com.privira.app.SettingActivity>launch(
                new Intent(app, com.privira.app.SettingActivity.class).putExtra(ProfileFragment.PROFILE, profile)).get();
        StartHarness.tap(older.findViewById(R.id.logout));
        // Sign-out is asynchronous; once it is done, the launch screen's intent must already have
        // been started.
        assertTrue(HelpPhotoTestSession.waitFor(() -> !LoginHelper.isLoggedIn()));
        Intent next = StartHarness.nextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        // The stub keys sessions as token- plus the user id, so the key's absence shows the server
        // session was ended too.
        assertFalse(session.server.store.sessions.containsKey("token-" + session.userId));
    }

    /**
     * The older settings screen's update check asks the server's version list (HockeyApp's API,
     * pointed at the stub) and offers the newer version it finds.
     */
    @Test
    public void updateCheckOffersTheNewerVersionOnTheServer() throws Exception {
        HelpPhotoTestSession session = HelpPhotoTestSession.signIn("Updater");
        // Seeds version code 10000998 with short version 4.3.0, the entry the check is expected to
        // offer.
        session.server.store.table("appVersions").insert(stubserver.StubServer.map(
                "version", 10000998, "shortversion", "4.3.0", "notes", "Faster start."));
        Application app = RuntimeEnvironment.getApplication();
        com.privira.app.SettingActivity older = StartHarness.<com.privira.app.SettingActivity>launch(
                new Intent(app, com.privira.app.SettingActivity.class).putExtras(new android.os.Bundle())).get();
        StartHarness.tap(older.findViewById(R.id.check_update));
        assertTrue(HelpPhotoTestSession.waitFor(() -> {
            android.app.AlertDialog offer = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            // The dialog's title must equal the update-found string filled with 4.3.0.
            return offer != null && offer.isShowing() && app.getString(R.string.alert_app_update_found, "4.3.0")
                    .equals(org.robolectric.Shadows.shadowOf(offer).getTitle().toString());
        }));
    }

    /** The check's reply may come after the screen was left (paused); it must not crash. */
    @Test
    public void aReplyAfterLeavingTheUpdateCheckIsHandled() throws Exception {
        HelpPhotoTestSession session = HelpPhotoTestSession.signIn("Leaver");
        session.server.store.table("appVersions").insert(stubserver.StubServer.map(
                "version", 10000998, "shortversion", "4.3.0", "notes", "Faster start."));
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ActivityController<com.privira.app.SettingActivity> older = StartHarness.launch(
                new Intent(app, com.privira.app.SettingActivity.class).putExtras(new android.os.Bundle()));
        StartHarness.tap(older.get().findViewById(R.id.check_update));
        // Pausing right after the tap makes the reply arrive after the screen has left the
        // foreground; the wait drops the isShowing check and requires only that a dialog with the
        // right title was created.
        older.pause();
        assertTrue(HelpPhotoTestSession.waitFor(() -> {
            android.app.AlertDialog offer = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            return offer != null && app.getString(R.string.alert_app_update_found, "4.3.0")
                    .equals(org.robolectric.Shadows.shadowOf(offer).getTitle().toString());
        }));
    }
}
