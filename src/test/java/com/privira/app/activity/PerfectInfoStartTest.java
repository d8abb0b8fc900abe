/*
 * Tests the profile completion screen for a freshly signed-up user whose profile name is empty.
 * Before each test a user and a blank profile are inserted in the shared StubServer, the user is
 * signed in with a session token, and PerfectInfoActivity is built. submitName types the name,
 * clears the toast record and clicks submit. The avatar test first delivers a cropped picture
 * through onActivityResult, then checks the result intent, the server's profile row and its files
 * table.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.service.provider.base.AccountManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: after sign-up the user completes the profile (name and avatar). */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoStartTest {

    private static StubServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Map<String, Object> profile;
    private PerfectInfoActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartHarness.startServer();
    }


    @Before
    public void newUser() {
        StartHarness.setUpApp();
        Map<String, Object> user = server.store.table("users").insert(StubServer.map("phone", "8613800138030",
                "phoneZone", "+86", "phoneNum", "13800138030", "oauth", new ArrayList<Object>()));
        String userId = String.valueOf(user.get("id"));
        // The profile's name starts empty and the map is kept, so tests can read what the server
        // wrote into it.
        profile = server.store.table("profiles").insert(StubServer.map("id", userId, "userId", userId, "name", "",
                "badge", new ArrayList<Object>()));
        server.store.sessions.put("token-" + userId, userId);
        AccountManager.getInstance().saveAccessToken("token-" + userId);
        // Built directly with setup() so the screen is fully created before each test's input.
        activity = Robolectric.buildActivity(PerfectInfoActivity.class,
                PerfectInfoActivity.newIntent(RuntimeEnvironment.getApplication(), "", null)).setup().get();
    }

    private void submitName(String name) {
        ((EditText) activity.findViewById(R.id.perfect_info_enter)).setText(name);
        // Clearing first means the toast read after the click can only come from this submit.
        ShadowToast.reset();
        activity.findViewById(R.id.perfect_info_submit).performClick();
    }

    @Test
    public void savesTheNameAndTheCroppedAvatar() throws Exception {
        // The files count is taken before anything is uploaded, so the final check can look for
        // exactly one new file.
        int files = server.store.table("files").size();
        File picture = folder.newFile("avatar.jpg");
        // A real 16x16 JPEG is written so the avatar upload has real image bytes to send.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        Intent cropped = new Intent().putExtra("result", "file://" + picture.getAbsolutePath());
        activity.onActivityResult(3, Activity.RESULT_OK, cropped);

        submitName("晨跑小队");
        // The screen finishes only after the save completes, so finishing is awaited with a 15000
        // limit before the result is checked.
        assertTrue(StartHarness.pumpUntil(activity::isFinishing, 15000));
        assertEquals("资料已完善", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ProfileEntity saved = shadowOf(activity).getResultIntent().getParcelableExtra("profile");
        assertEquals("晨跑小队", saved.getName());
        assertEquals("晨跑小队", profile.get("name"));
        assertNotNull(profile.get("avatar"));
        // Exactly one file, the avatar, was added to the server's files table.
        assertEquals(files + 1, server.store.table("files").size());
    }

    @Test
    public void asksForANameOfAtMostSixteenCharacters() {
        // Three spaces get the empty-name toast, so whitespace alone counts as no name.
        submitName("   ");
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        // This name has 17 characters, one more than the 16-character limit in the test's name,
        // and is refused.
        submitName("一二三四五六七八九十一二三四五六七");
        assertEquals("昵称不能超过 16 个字", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the server; the profile name is still empty.
        assertEquals("", profile.get("name"));
    }
}
