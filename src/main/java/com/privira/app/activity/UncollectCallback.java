/*
 * Completes a request to remove the current article from the collection. Success clears the flag
 * and lowers the count by one, and both outcomes refresh the action buttons and close the progress
 * dialog.
 */
package com.privira.app.activity;

import com.privira.app.foundation.ActivityErrorCallback;

final class UncollectCallback extends ActivityErrorCallback {
    final ArticleDetailActivity detailActivity;

    UncollectCallback(ArticleDetailActivity activity) {
        super(activity);
        this.detailActivity = activity;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        detailActivity.article.setIsCollectioned(Boolean.FALSE);
        // The count is adjusted locally: a count of 5 becomes 4.
        detailActivity.article.setCollectionCount(Integer.valueOf(detailActivity.article.collectionCount() - 1));
        detailActivity.refreshArticleActions();
        detailActivity.hideProgressDialog();
    }

    /**
     * The count is not changed on failure; only the flag is set back.
     */
    @Override
    public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
        // On failure this restores the collected flag, then refreshes the
        // display.
        detailActivity.article.setIsCollectioned(Boolean.TRUE);
        detailActivity.refreshArticleActions();
        detailActivity.hideProgressDialog();
    }
}
