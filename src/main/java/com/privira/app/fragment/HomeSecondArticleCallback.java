/*
 * Replaces the fragment's hotArticles with a fresh result, then refreshes the home adapter.
 */
package com.privira.app.fragment;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.RefreshCallback;

import java.util.Collections;

final class HomeSecondArticleCallback extends RefreshCallback<ArticleEntity[]> {

    final HomePageFragment fragment;

    HomeSecondArticleCallback(HomePageFragment homePageFragment) {
        super(homePageFragment);
        fragment = homePageFragment;
    }

    @Override
    public void onNext(ArticleEntity[] result) {
        super.onNext(result);
        // The list is cleared and refilled in place because ArticleSectionFactory handed this same
        // list to the hot-article section holders.
        fragment.hotArticles.clear();
        Collections.addAll(fragment.hotArticles, result);
        fragment.adapter.notifyDataSetChanged();
    }

}
