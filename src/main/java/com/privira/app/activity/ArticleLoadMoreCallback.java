/*
 * Handles a load-more response after the ListCallback base handling, appending the returned
 * articles to the fragment's list and redrawing it.
 */
package com.privira.app.activity;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.ListCallback;
import com.privira.app.foundation.RecyclerListAdapter;

import java.util.Collections;

final class ArticleLoadMoreCallback extends ListCallback<ArticleEntity[]> {

    final ArticleListLoader loader;

    ArticleLoadMoreCallback(ArticleListLoader loader) {
        super(loader.fragment);
        this.loader = loader;
    }

    @Override
    public void onRequestSuccess(final ArticleEntity[] result) {
        super.onRequestSuccess(result);
        // Appends as received, without removing duplicates or touching the empty-state views.
        Collections.addAll(loader.fragment.articles, result);
        ((RecyclerListAdapter) loader.fragment.adapter).notifyDataSetChanged();
    }
}
