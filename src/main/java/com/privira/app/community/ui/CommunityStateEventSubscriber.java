package com.privira.app.community.ui;

import com.privira.app.event.ToggleEvent;
import com.privira.app.event.ToggleSubscriber;

/**
 * Signing in shows the following tab, signing out the discovery tab.
 */
final class CommunityStateEventSubscriber extends ToggleSubscriber {

    final CommunityFragment fragment;

    CommunityStateEventSubscriber(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(ToggleEvent event) {
        fragment.setTabSelected(event.enabled);
    }
}
