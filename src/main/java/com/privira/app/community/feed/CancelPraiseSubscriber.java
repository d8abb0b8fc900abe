package com.privira.app.community.feed;

import com.privira.app.errors.ErrorHandler;
import com.privira.app.errors.ErrorMessages;
import com.privira.app.errors.RequestCallback;

/**
 * Handles the server response to cancelling a praise.
 */
final class CancelPraiseSubscriber extends RequestCallback<Void> {
    final FeedPresenterImpl presenter;

    CancelPraiseSubscriber(FeedPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleError(Throwable error) {
        ErrorHandler handler = new ErrorHandler();
        // A 404 response is ignored.
        handler.setStatusHandler(404, ErrorMessages.getInstance());
        if (!handler.handle(error)) {
            // On any other error the praise state is restored to true. This undoes the state
            // applied before the request, and it restores the count.
            presenter.updatePraiseState(true);

            super.handleError(error);
        }
    }

}
