package com.privira.app.activity;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.ActivityErrorCallback;
import com.privira.app.util.ProfileSession;

/**
 * The profile sent with its default training level is stored as the session's profile and the
 * main page is shown; failures get the activity's usual error messages.
 */
final class ProfileUpdateListener extends ActivityErrorCallback<ProfileEntity> {

    final MainActivity activity;

    ProfileUpdateListener(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(ProfileEntity profile) {
        if (profile != null) {
            ProfileSession.INSTANCE.setProfile(profile);
        }
        activity.openFragment("main_fragment");
    }
}
