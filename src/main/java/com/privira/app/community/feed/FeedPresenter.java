package com.privira.app.community.feed;

import com.privira.app.community.feed.view.FeedHeaderView;

/**
 * Actions on one feed that its views hand on; FeedPresenterImpl carries them out against the server
 * and reports back through the FeedView.
 */
public interface FeedPresenter {

    FeedView getView();

    void onShareClick();

    void onDownloadClick();

    void onPrivateClick();

    void onDeleteClick();

    void onPraiseClick();

    void bindHeaderView(FeedHeaderView headerView);

    void onFollowClick();

    void onCancelPraiseClick();

    void onPlayVideoClick();
}
