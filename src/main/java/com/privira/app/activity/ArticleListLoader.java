/*
 * Paging controller for the user article list: one hook reloads from the start with a fresh
 * timestamp, the other asks for the articles that follow those already held.
 */
package com.privira.app.activity;

import com.privira.app.foundation.RefreshController;
import com.privira.app.service.request.UserArticleListRequest;
import com.privira.app.util.DateUtils;

final class ArticleListLoader extends RefreshController {
    final UserArticleListFragment fragment;
    /**
     * Timestamp of the last full reload; load-more requests reuse it so later pages line up with
     * that refresh, and it stays 0 until the first reload runs.
     */
    private long lastUpdateTime;


    ArticleListLoader(UserArticleListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        lastUpdateTime = DateUtils.currentTime();
        UserArticleListRequest request = new UserArticleListRequest(fragment.profile.getUserId(), lastUpdateTime, 0);
        fragment.executeRequest(request, new ArticleRefreshCallback(this), false);
    }

    @Override
    public void onCancelled() {
        // The third argument is the number of articles already loaded, e.g. 20 after one page of
        // 20, where the full reload passes 0.
        UserArticleListRequest request =
                new UserArticleListRequest(fragment.profile.getUserId(), lastUpdateTime, fragment.articles.size());
        fragment.getSpiceManager().execute(request, new ArticleLoadMoreCallback(this));
    }
}
