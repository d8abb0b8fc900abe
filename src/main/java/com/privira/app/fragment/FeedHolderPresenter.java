/*
 * Feed presenter that keeps a reference to the detail screen's feed row holder, alongside the
 * FeedView it passes to the base presenter.
 */
package com.privira.app.fragment;

import com.privira.app.community.feed.FeedPresenterImpl;
import com.privira.app.community.feed.FeedView;

final class FeedHolderPresenter extends FeedPresenterImpl {
    public FeedHolderPresenter(FeedDetailFragment.FeedViewHolder holder, FeedView view) {
        super(view);
        this.holder = holder;
    }

    final FeedDetailFragment.FeedViewHolder holder;
}
