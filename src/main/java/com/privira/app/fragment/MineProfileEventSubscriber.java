package com.privira.app.fragment;

import com.privira.app.event.ProfileEvent;
import com.privira.app.event.ProfileSubscriber;
import com.privira.app.util.ProfileSession;

/**
 * Shows a changed profile (after sign-in or an edit) on the mine tab.
 */
final class MineProfileEventSubscriber extends ProfileSubscriber {

    final MineFragment fragment;

    MineProfileEventSubscriber(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(ProfileEvent event) {
        // Follow changes post the other user's profile: only the own one is shown here.
        if (ProfileSession.INSTANCE.getProfile().equals(event.profile)) {
            fragment.bindProfile(event.profile);
        }
    }
}
