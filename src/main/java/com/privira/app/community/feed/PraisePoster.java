/*
 * Runnable handed to the view's login gate. When it runs, it marks the feed as praised locally
 * first, then sends the praise request, and PraiseSubscriber rolls the local change back on
 * failure.
 */
package com.privira.app.community.feed;

import com.privira.app.service.FitTimeRequests;

final class PraisePoster implements Runnable {
    final FeedPresenterImpl presenter;

    PraisePoster(FeedPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.updatePraiseState(true);

        rx.Observable request = FitTimeRequests.getApi().praiseFeed(
                presenter.feed.id());
        presenter.requestManager.subscribe(request, new PraiseSubscriber(this));
    }
}
