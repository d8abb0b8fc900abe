/*
 * Callback for the storage-permission request made in onDownloadClick; once access is granted it
 * asks the view to download the presenter's current feed.
 */
package com.privira.app.community.feed;

import com.privira.app.errors.ActionCallback;

final class DownloadAction extends ActionCallback {
    final FeedPresenterImpl presenter;

    DownloadAction(FeedPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGranted() {
        presenter.view.downloadFeed(presenter.feed);
    }

}
