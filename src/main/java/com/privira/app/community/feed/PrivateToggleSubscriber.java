/*
 * Handles the reply to the private toggle sent by onPrivateClick. On success it shows a toast,
 * flips the private flag, updates the row and posts an update event; onFinish reloads the feed.
 */
package com.privira.app.community.feed;

import com.privira.app.R;
import com.privira.app.event.FeedActionEvent;
import com.privira.app.errors.RequestCallback;

final class PrivateToggleSubscriber extends RequestCallback {
    final FeedPresenterImpl presenter;

    PrivateToggleSubscriber(FeedPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        // The flag is read before the flip, so a feed that was private gets the public toast.
        presenter.view.showToast(presenter.feed.isPrivate() ?
                R.string.toast_public_feed : R.string.toast_private_feed);
        presenter.feed.setPrivate(!presenter.feed.isPrivate());
        presenter.view.updateFeed(presenter.feed);

        FeedActionEvent.postUpdated(presenter.feed);
    }

    @Override
    public void onFinish() {
        presenter.view.reloadFeed();
    }
}
