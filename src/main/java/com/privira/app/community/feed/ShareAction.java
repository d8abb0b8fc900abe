/*
 * Callback for onShareClick's storage-permission request; once access is granted it asks the view
 * to share the presenter's feed using ProfileSession's share JSON.
 */
package com.privira.app.community.feed;

import com.privira.app.errors.ActionCallback;
import com.privira.app.util.ProfileSession;

final class ShareAction extends ActionCallback {
    final FeedPresenterImpl presenter;

    ShareAction(FeedPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGranted() {
        presenter.view.shareFeed(presenter.feed, ProfileSession.INSTANCE.shareJson);
    }
}
