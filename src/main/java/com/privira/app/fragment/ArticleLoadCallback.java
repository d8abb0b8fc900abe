/*
 * Applies one page of a user's articles, delivered through the RefreshCallback bound to the
 * article list fragment, to that fragment's list inside the profile screen. A refresh replaces the
 * list and a later page appends to it; either way the adapter is told to redraw and the profile's
 * tab row is revealed.
 */
package com.privira.app.fragment;

import android.view.View;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshCallback;

import java.util.Arrays;
import java.util.List;

final class ArticleLoadCallback extends RefreshCallback<ArticleEntity[]> {
    final ProfileFragment fragment;

    final boolean refresh;

    ArticleLoadCallback(final ProfileFragment fragment, final UserArticleListFragment userArticleListFragment, final boolean refresh) {
        super(userArticleListFragment);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onNext(final ArticleEntity[] articles) {
        super.onNext(articles);
        // An empty batch leaves the list and the tab row untouched, so the tabs only appear once
        // the user has at least one article.
        if (articles.length > 0) {
            if (refresh) {
                UserArticleListFragment articleFragment = fragment.articleFragment;
                List<ArticleEntity> list = Arrays.asList(articles);
                articleFragment.articles.clear();
                articleFragment.articles.addAll(list);
                ((RecyclerListAdapter) articleFragment.adapter).notifyDataSetChanged();
            } else {
                UserArticleListFragment articleFragment = fragment.articleFragment;
                List<ArticleEntity> list = Arrays.asList(articles);
                articleFragment.articles.addAll(list);
                ((RecyclerListAdapter) articleFragment.adapter).notifyDataSetChanged();
            }
            fragment.tabContainer.setVisibility(View.VISIBLE);
        }
    }
}
