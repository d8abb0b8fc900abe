/*
 * Paging hooks for ProfileArticleListFragment. onFinished starts over through loadArticles, which
 * takes a new timestamp. onCancelled requests from offset articles.size() with the stored
 * timestamp and appends through ProfileArticleLoadCallback, so it depends on loadArticles having
 * run first.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RefreshController;
import com.privira.app.service.FitTimeRequests;

final class ProfileArticlePager extends RefreshController {

    final ProfileArticleListFragment fragment;

    ProfileArticlePager(ProfileArticleListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onFinished() {
        fragment.loadArticles();
    }

    @Override
    public final void onCancelled() {
        fragment.subscribe(FitTimeRequests.getCollectionArticles(fragment.profile.getUserId(), fragment.requestTimestamp,
                fragment.articles.size()), new ProfileArticleLoadCallback(this));
    }

}
