/*
 * Runs three small screen checks in one signed-in test. The privacy screen's black-list row starts
 * BlackListActivity. The promo screen has no navigation icon and sets a user preference flag when
 * it opens. The avatar preview, started through its static start helper, finishes after a tap on
 * its background.
 */
package com.privira.app.activity;

import android.app.Application;
import android.content.Intent;

import com.privira.app.HelpPhotoTestSession;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.entity.extra.ZoomInfo;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Privacy, promo and avatar preview: privacy opens the black list, the promo screen has no back icon and records
 * that it was shown, and the avatar preview closes itself once its zoom-out has played.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpPrivacyPromoAvatarTest {

    @Test
    public void privacyOpensBlackListPromoIsRecordedAndAvatarPreviewZoomsOut() throws Exception {
        HelpPhotoTestSession.signIn("Private");
        Application app = RuntimeEnvironment.getApplication();

        // Built directly with setup() rather than through the harness; it also serves as the
        // context that starts the preview.
        UserPrivacyActivity privacy = Robolectric.buildActivity(UserPrivacyActivity.class).setup().get();
        StartHarness.tap(privacy.findViewById(R.id.black_list));
        assertEquals(BlackListActivity.class.getName(), StartHarness.nextStartedActivity().getComponent().getClassName());

        UserPromoActivity promo = StartHarness.<UserPromoActivity>launch(UserPromoActivity.createIntent(app)).get();
        assertNull(promo.toolbar.getNavigationIcon());
        // Reads the flag with false as the default, so the check passes only if the promo screen
        // stored true.
        assertTrue(new UserPreferences(AppPreferences.INSTANCE.getUserPrefs()).getBoolean("feed_has_show_user_promote", false));

        AvatarPreviewActivity.start(privacy, new ZoomInfo(100, 100, 0, 20, 40, "avatar", ""));
        Intent preview = StartHarness.nextStartedActivity();
        assertEquals(AvatarPreviewActivity.class.getName(), preview.getComponent().getClassName());
        final AvatarPreviewActivity avatar = StartHarness.<AvatarPreviewActivity>launch(preview).get();
        // The background tap starts the zoom-out and the screen finishes after it, so finishing is
        // waited for rather than asserted at once.
        avatar.findViewById(R.id.background_layout).performClick();
        assertTrue(HelpPhotoTestSession.waitFor(avatar::isFinishing));
    }
}
