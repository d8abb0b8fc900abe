/*
 * Holds a praise view and a feed so that setPraiseLayout can be run later, as a Runnable, for that
 * feed.
 */
package com.privira.app.community.feed.view;

import com.privira.app.entity.FeedEntity;

final class PraiseLayoutRunnable implements Runnable {

    final FeedPraiseView praiseView;
    final FeedEntity feed;

    PraiseLayoutRunnable(FeedPraiseView praiseView, FeedEntity feed) {
        this.praiseView = praiseView;
        this.feed = feed;
    }

    @Override
    public void run() {
        praiseView.setPraiseLayout(feed);
    }
}
