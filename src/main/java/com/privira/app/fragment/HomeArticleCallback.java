/*
 * Replaces the home fragment's topArticles with a fresh result, then refreshes the whole home
 * adapter.
 */
package com.privira.app.fragment;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.RefreshCallback;

import java.util.Collections;

final class HomeArticleCallback extends RefreshCallback<ArticleEntity[]> {

    final HomePageFragment fragment;

    HomeArticleCallback(HomePageFragment homePageFragment) {
        super(homePageFragment);
        fragment = homePageFragment;
    }

    @Override
    public void onNext(ArticleEntity[] result) {
        super.onNext(result);
        // The list is cleared and refilled rather than replaced, so the same list object that
        // ArticleFactory handed to ArticleSectionHolder sees the new articles.
        fragment.topArticles.clear();
        Collections.addAll(fragment.topArticles, result);
        fragment.adapter.notifyDataSetChanged();
    }
}
