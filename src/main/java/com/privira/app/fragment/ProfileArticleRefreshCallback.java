/*
 * Handles the offset-0 response from loadArticles. It clears the fragment's list before adding the
 * new articles, so a refresh replaces rather than duplicates, then notifies the whole adapter. An
 * empty array leaves the list empty.
 */
package com.privira.app.fragment;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshCallback;

import java.util.Collections;

final class ProfileArticleRefreshCallback extends RefreshCallback<ArticleEntity[]> {

    final ProfileArticleListFragment fragment;

    ProfileArticleRefreshCallback(ProfileArticleListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onNext(ArticleEntity[] articles) {
        fragment.articles.clear();
        Collections.addAll(fragment.articles, articles);
        ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
    }

}
