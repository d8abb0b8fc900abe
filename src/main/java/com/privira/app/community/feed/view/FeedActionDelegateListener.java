/*
 * Click listener that forwards every click to the share handler of the presenter held by the given
 * FeedActionView.
 */
package com.privira.app.community.feed.view;

import android.view.View;

final class FeedActionDelegateListener implements View.OnClickListener {

    FeedActionDelegateListener(final FeedActionView view) {
        this.view = view;
    }

    final FeedActionView view;

    @Override
    public final void onClick(View v) {
        view.presenter.onShareClick();
    }

}
