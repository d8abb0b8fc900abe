/*
 * Handler whose every message calls FeedStatusPoller.start, so the delayed message from
 * scheduleRefresh triggers the next poll.
 */
package com.privira.app.manager;

import android.os.Handler;
import android.os.Message;

final class PollHandler extends Handler {

    final FeedStatusPoller poller;

    PollHandler(FeedStatusPoller feedStatusPoller) {
        this.poller = feedStatusPoller;
    }

    @Override
    public final void handleMessage(Message msg) {
        poller.start();
    }
}
