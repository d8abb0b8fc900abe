/*
 * Handles a full reload: replaces the fragment's articles with the response, redraws the list,
 * then shows either the list or an empty-state image.
 */
package com.privira.app.activity;

import android.view.View;
import android.widget.ImageView;

import com.privira.app.R;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.ListCallback;
import com.privira.app.foundation.RecyclerListAdapter;

import java.util.Collections;

final class ArticleRefreshCallback extends ListCallback<ArticleEntity[]> {

    final ArticleListLoader loader;

    ArticleRefreshCallback(ArticleListLoader loader) {
        super(loader.fragment);
        this.loader = loader;
    }

    @Override
    public void onRequestSuccess(final ArticleEntity[] result) {
        super.onRequestSuccess(result);
        // Clearing first makes the response the whole list instead of adding to the old one.
        loader.fragment.articles.clear();
        Collections.addAll(loader.fragment.articles, result);
        ((RecyclerListAdapter) loader.fragment.adapter).notifyDataSetChanged();
        // An empty response, e.g. zero articles, hides the list and shows the empty image with its
        // drawable; any other count shows the list again and hides the image.
        if (loader.fragment.articles.size() == 0) {
            loader.fragment.findViewById(R.id.list).setVisibility(View.GONE);
            ((ImageView) loader.fragment.findViewById(R.id.empty_image)).setImageResource(R.drawable.ic_user_article_empty);
            loader.fragment.findViewById(R.id.empty_image).setVisibility(View.VISIBLE);
        } else {
            loader.fragment.findViewById(R.id.list).setVisibility(View.VISIBLE);
            loader.fragment.findViewById(R.id.empty_image).setVisibility(View.GONE);
        }
    }
}
