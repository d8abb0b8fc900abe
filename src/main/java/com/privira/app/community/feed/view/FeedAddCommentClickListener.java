/*
 * On click, asks the presenter's view to update this action view's feed with code 4; the clicked
 * view itself is ignored.
 */
package com.privira.app.community.feed.view;

import android.view.View;

final class FeedAddCommentClickListener implements View.OnClickListener {

    FeedAddCommentClickListener(final FeedActionView view) {
        this.view = view;
    }

    final FeedActionView view;

    @Override
    public final void onClick(View v) {
        view.presenter.getView().updateFeedAt(view.feed, 4);
    }

}
