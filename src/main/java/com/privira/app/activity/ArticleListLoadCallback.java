/*
 * Handles the recommended-article list for ArticleDetailActivity. An empty result hides the
 * recommendation section; otherwise the articles are added to the activity's list and the section
 * is rebuilt.
 */
package com.privira.app.activity;

import android.view.View;

import com.privira.app.errors.ActionSubscriber;
import com.privira.app.entity.article.ArticleEntity;

import java.util.Collections;

final class ArticleListLoadCallback extends ActionSubscriber<ArticleEntity[]> {


    final ArticleDetailActivity activity;

    ArticleListLoadCallback(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(ArticleEntity[] articles) {
        if (articles.length == 0) {
            activity.recommendLayout.setVisibility(View.GONE);
        } else {
            // Appends without clearing, so items from an earlier delivery stay in the list.
            Collections.addAll(activity.recommendList, articles);
            // remove(Object) drops only the first element equal to the current article, which
            // keeps it out of its own recommendations.
            activity.recommendList.remove(activity.article);
            activity.populateRecommend();
        }
    }
}
