/*
 * Turns ToggleEvent into polling control: enabled starts FeedStatusPoller, and disabled (as posted
 * after logout) stops it by removing the pending refresh message.
 */
package com.privira.app.manager;

import com.privira.app.event.ToggleEvent;
import com.privira.app.event.ToggleSubscriber;

final class PollToggleListener extends ToggleSubscriber {

    final FeedStatusPoller poller;
    PollToggleListener(FeedStatusPoller feedStatusPoller) {
        this.poller = feedStatusPoller;
    }

    @Override
    public final void onEvent(ToggleEvent event) {
        if (event.enabled) {
            poller.start();
        } else {
            poller.stop();
        }
    }
}
