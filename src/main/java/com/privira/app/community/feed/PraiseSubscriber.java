/*
 * Result handler for the praise request that PraisePoster sends after it has already marked the
 * feed as praised locally.
 */
package com.privira.app.community.feed;

import com.privira.app.errors.ErrorHandler;
import com.privira.app.errors.ErrorMessages;
import com.privira.app.errors.RequestCallback;

final class PraiseSubscriber extends RequestCallback {
    final PraisePoster runnable;

    PraiseSubscriber(PraisePoster runnable) {
        this.runnable = runnable;
    }

    /**
     * Nothing to do on success, because the praise was applied before the request.
     */
    @Override
    public void onNext(Object data) {
    }

    // 409 (already praised) is ignored; other errors roll back the local praise state
    @Override
    public void handleError(Throwable error) {
        ErrorHandler handler = new ErrorHandler();
        handler.setStatusHandler(409, ErrorMessages.getInstance());
        if (!handler.handle(error)) {
            // Passing false removes the signed-in user from the recent-praise list and lowers the
            // total by one.
            runnable.presenter.updatePraiseState(false);
            super.handleError(error);
        }

    }
}
