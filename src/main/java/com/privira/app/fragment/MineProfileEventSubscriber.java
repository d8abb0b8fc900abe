package com.privira.app.fragment;

import com.privira.app.event.ProfileEvent;
import com.privira.app.event.ProfileSubscriber;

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
        fragment.bindProfile(event.profile);
    }
}
