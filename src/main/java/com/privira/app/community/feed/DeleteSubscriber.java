/*
 * Handles the reply to deleting the signed-in user's own feed. On success it shows a toast,
 * reloads the list and posts a deleted event for the presenter's feed; onFinish reloads the feed
 * as well.
 */
package com.privira.app.community.feed;

import com.privira.app.R;
import com.privira.app.event.FeedActionEvent;
import com.privira.app.errors.RequestCallback;

final class DeleteSubscriber extends RequestCallback {
    final FeedPresenterImpl presenter;

    DeleteSubscriber(FeedPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        presenter.view.showToast(R.string.delete_feed_success);
        presenter.view.reloadFeed();

        FeedActionEvent.postDeleted(presenter.feed);
    }

    @Override
    public void onFinish() {
        presenter.view.reloadFeed();
    }

}
