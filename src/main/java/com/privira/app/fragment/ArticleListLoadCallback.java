/*
 * Appends a loaded page of articles to the home fragment's article list and rebinds the home page.
 * HomePageRefresher uses it for its follow-up story request.
 */
package com.privira.app.fragment;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.RefreshCallback;

import java.util.Collections;

final class ArticleListLoadCallback extends RefreshCallback<ArticleEntity[]> {

    final HomePageRefresher paging;

    ArticleListLoadCallback(HomePageRefresher homePageRefresher) {
        super(homePageRefresher.fragment);
        paging = homePageRefresher;
    }

    @Override
    public void onNext(ArticleEntity[] result) {
        // A null page is ignored, which leaves both the list and the view unchanged.
        if (result != null) {
            Collections.addAll(paging.fragment.articles, result);
            HomePageFragment.bindData(paging.fragment);
        }
    }
}
