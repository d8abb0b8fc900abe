/*
 * Checks that UserPreferences, built on one SharedPreferences file, keeps values apart per
 * signed-in user. Two users each store "seen". Clearing while the second user is current must
 * empty only that user's values, and switching back to the first user must still find its value.
 * actAs sets the current user before each write or read, so the order of the calls decides whose
 * values each step touches.
 */
package com.privira.app.util;

import android.content.Context;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.service.provider.base.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Per-user preferences: each signed-in user keeps separate values in one file.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPreferencesTest {

    @Test
    public void clearingErasesOnlyTheCurrentUsersValues() {
        UserPreferences prefs = new UserPreferences(RuntimeEnvironment.getApplication()
                .getSharedPreferences("privira.user.test", Context.MODE_PRIVATE));
        actAs("user-a");
        prefs.edit().putBoolean("seen", true).commit();
        actAs("user-b");
        prefs.edit().putBoolean("seen", true).commit();

        // clear() runs while user-b is current, so after it user-b reads the default false while
        // user-a keeps true.
        prefs.edit().clear().commit();
        assertFalse(prefs.getBoolean("seen", false));
        actAs("user-a");
        assertTrue(prefs.getBoolean("seen", false));
        // Runs after user-a was made current by the last actAs call.
        LoginHelper.logout();
    }

    /**
     * Makes userId the current user by saving a token built from it and putting a profile carrying
     * it into ProfileSession.
     */
    private static void actAs(String userId) {
        AccountManager.getInstance().saveAccessToken("token-" + userId);
        ProfileEntity profile = new ProfileEntity();
        profile.setUserId(userId);
        ProfileSession.INSTANCE.setProfile(profile);
    }
}
