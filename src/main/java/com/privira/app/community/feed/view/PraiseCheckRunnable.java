/*
 * Built for the double-tap praise animation's listener. When run, it forwards a praise click to
 * the media view's presenter only if the feed has no praise time yet.
 */
package com.privira.app.community.feed.view;

import com.privira.app.entity.FeedEntity;

final class PraiseCheckRunnable implements Runnable {

    final PraiseAnimationStarter mediaCallback;

    PraiseCheckRunnable(PraiseAnimationStarter mediaCallback) {
        this.mediaCallback = mediaCallback;
    }

    @Override
    public void run() {
        FeedEntity feed = mediaCallback.mediaView.feed;
        // Only praise a feed that has not been praised yet
        if (feed.praiseTime() == null) {
            mediaCallback.mediaView.presenter.onPraiseClick();
        }
    }
}
