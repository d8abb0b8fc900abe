package com.privira.app.fragment;

import com.privira.app.event.ToggleEvent;
import com.privira.app.event.ToggleSubscriber;

/**
 * Sign-in and sign-out redraw the mine tab: the signed-in user with the counts loaded again, or
 * the sign-in prompt.
 */
final class MineLoginSubscriber extends ToggleSubscriber {

    final MineFragment fragment;

    MineLoginSubscriber(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(ToggleEvent event) {
        fragment.loadProfile();
    }
}
