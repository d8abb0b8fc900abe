/*
 * Completes a request to collect the current article on ArticleDetailActivity. On success it
 * updates the article's count and flag, and either outcome refreshes the action buttons and closes
 * the progress dialog.
 */
package com.privira.app.activity;

import com.privira.app.foundation.ActivityErrorCallback;

final class CollectCallback extends ActivityErrorCallback {
    final ArticleDetailActivity detailActivity;

    CollectCallback(ArticleDetailActivity activity) {
        super(activity);
        this.detailActivity = activity;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        // The count is bumped locally instead of refetched: a count of 7 becomes 8.
        detailActivity.article.setCollectionCount(Integer.valueOf(detailActivity.article.collectionCount() + 1));
        detailActivity.article.setIsCollectioned(Boolean.TRUE);
        detailActivity.refreshArticleActions();
        detailActivity.hideProgressDialog();
    }

    @Override
    public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
        // On failure the article's fields are untouched, so the refresh redraws the earlier state.
        detailActivity.refreshArticleActions();
        detailActivity.hideProgressDialog();
    }
}
