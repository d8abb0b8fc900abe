/*
 * Article row on the home list that records a pending read statistic through StatisticReporter
 * when an article is selected.
 */
package com.privira.app.fragment;

import android.app.Activity;
import android.view.ViewGroup;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.entity.statistic.UserReadStatistic;
import com.privira.app.util.statistic.StatisticFactory;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.viewholder.ArticleItemViewHolder;

final class ArticleItemHolder extends ArticleItemViewHolder {

    final ArticleItemFactory factory;

    ArticleItemHolder(ArticleItemFactory articleItemFactory, Activity activity, ViewGroup parent) {
        super(activity, parent);
        factory = articleItemFactory;
    }

    @Override
    public void onArticleSelected(ArticleEntity article) {
        // Reaches the context through factory.adapter.fragment and fixes the type as "article"
        // with the last two fields empty. The article's category then becomes the tags before the
        // statistic is stored as pending.
        UserReadStatistic statistic =
                StatisticFactory.createRead(factory.adapter.fragment.getContext(),
                        article.id(), "article", "", "");
        statistic.setTags(article.category());
        StatisticReporter.setPendingRead(statistic);
    }
}
