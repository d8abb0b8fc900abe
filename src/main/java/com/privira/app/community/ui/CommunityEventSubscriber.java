package com.privira.app.community.ui;

import com.privira.app.event.SignalEvent;
import com.privira.app.event.SignalSubscriber;

/**
 * After the user publishes a feed, the following tab is shown, where the new feed appears on top.
 */
final class CommunityEventSubscriber extends SignalSubscriber {

    final CommunityFragment fragment;

    CommunityEventSubscriber(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(SignalEvent event) {
        fragment.setTabSelected(true);
    }
}
