/*
 * On an article click, asks the presenter's view to update the article view's feed with code -1,
 * then queues a read statistic for the article.
 */
package com.privira.app.community.feed.view;

import android.view.View;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.entity.statistic.UserReadStatistic;
import com.privira.app.util.statistic.StatisticFactory;
import com.privira.app.util.statistic.StatisticReporter;

final class FeedArticleClickListener implements View.OnClickListener {

    FeedArticleClickListener(FeedArticleView feedArticleView, ArticleEntity articleEntity) {
        this.articleView = feedArticleView;
        this.article = articleEntity;
    }

    final FeedArticleView articleView;
    final ArticleEntity article;
    @Override
    public final void onClick(View v) {
        this.articleView.presenter.getView().updateFeedAt(articleView.feed, -1);
        // The statistic carries the article id, the type "article" and a fixed source string, and
        // gets its tags from the article category before it is set as pending.
        UserReadStatistic userReadStatistic = StatisticFactory.createRead(articleView.getContext(), article.id(), "article", "03-T-02", "");
        userReadStatistic.setTags(article.category());
        StatisticReporter.setPendingRead(userReadStatistic);
    }

}
