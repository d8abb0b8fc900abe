/*
 * On click, asks the presenter's view to update this comment view's feed with code 2; the clicked
 * view itself is ignored.
 */
package com.privira.app.community.feed.view;

import android.view.View;

final class FeedCommentClickListener implements View.OnClickListener {

    FeedCommentClickListener(final FeedCommentView view) {
        this.view = view;
    }

    final FeedCommentView view;

    @Override
    public final void onClick(View v) {
        view.presenter.getView().updateFeedAt(view.feed, 2);
    }

}
