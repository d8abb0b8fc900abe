/*
 * Handles the server reply to reporting someone else's feed, which onDeleteClick sends when the
 * feed's author is not the signed-in profile. It shows a success toast, reloads the feed in
 * onFinish, and adds a 409 status message to the inherited error handler.
 */
package com.privira.app.community.feed;

import com.privira.app.R;
import com.privira.app.errors.ErrorHandler;
import com.privira.app.errors.RequestCallback;
import com.privira.app.errors.ResourceErrorMessage;

final class AccuseSubscriber extends RequestCallback {
    final FeedPresenterImpl presenter;

    AccuseSubscriber(FeedPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        presenter.view.showToast(R.string.accuse_feed_success);
    }

    @Override
    public void onFinish() {
        presenter.view.reloadFeed();
    }

    // 409 means the feed was already reported by this user
    @Override
    public synchronized ErrorHandler getErrorHandler() {
        return super.getErrorHandler().setStatusHandler(409, new ResourceErrorMessage(R.string.have_reported));
    }

}
