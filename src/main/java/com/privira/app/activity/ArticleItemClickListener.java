/*
 * Opens the detail screen for the article captured at construction when its view is tapped.
 */
package com.privira.app.activity;

import android.view.View;

import com.privira.app.entity.article.ArticleEntity;

final class ArticleItemClickListener implements View.OnClickListener {

    final ArticleDetailActivity activity;
    final ArticleEntity article;

    ArticleItemClickListener(ArticleDetailActivity activity, ArticleEntity article) {
        this.activity = activity;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        // Only the article's id is passed to startById, with the activity's activity field as the
        // context.
        ArticleDetailActivity.startById(this.activity.activity, article.id());
    }
}
