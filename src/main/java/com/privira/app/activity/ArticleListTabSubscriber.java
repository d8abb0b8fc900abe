package com.privira.app.activity;

import com.privira.app.entity.TabCategoryResponse;
import com.privira.app.errors.ActionSubscriber;

/**
 * Receives the tab categories and hands them to ArticleListActivity.
 */
final class ArticleListTabSubscriber extends ActionSubscriber<TabCategoryResponse> {

    ArticleListTabSubscriber(ArticleListActivity activity) {
        this.activity = activity;
    }

    final ArticleListActivity activity;

    @Override
    public void onNext(TabCategoryResponse result) {
        // The list must be stored before the callback, since the callback reads tabCategories.
        activity.tabCategories = result.getList();
        activity.addTabFragments();
    }
}
