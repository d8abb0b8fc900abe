/*
 * Receives a loaded article for ArticleDetailActivity and stores it on the activity. It then loads
 * the article's content URL into the web view the first time and refreshes the action buttons.
 */
package com.privira.app.activity;

import android.text.TextUtils;

import com.privira.app.errors.ActionSubscriber;
import com.privira.app.entity.article.ArticleEntity;

final class ArticleDetailLoadCallback extends ActionSubscriber {

    final ArticleDetailActivity activity;

    ArticleDetailLoadCallback(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(Object object) {
        ArticleEntity article = (ArticleEntity)object;
        this.activity.article = article;
        // A non-empty original URL means a page is already loaded, so a repeated delivery doesn't
        // reload it.
        if (TextUtils.isEmpty(this.activity.webView.getOriginalUrl())) {
            this.activity.webView.loadUrl(this.activity.article.contentUrl());
        }
        this.activity.refreshArticleActions();
    }
}
