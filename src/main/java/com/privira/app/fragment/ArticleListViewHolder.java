/*
 * Article row that, on selection, builds a read statistic for the tapped article and hands it to
 * StatisticReporter as the pending read. It reaches the owning fragment through
 * factory.adapter.fragment to choose the code string from isArticleType(). The statistic is tagged
 * with the article's category.
 */
package com.privira.app.fragment;

import android.app.Activity;
import android.view.ViewGroup;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.entity.statistic.UserReadStatistic;
import com.privira.app.util.statistic.StatisticFactory;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.viewholder.ArticleItemViewHolder;

final class ArticleListViewHolder extends ArticleItemViewHolder {

    final ArticleHolderFactory factory;

    ArticleListViewHolder(ArticleHolderFactory factory, Activity activity, ViewGroup root) {
        super(activity, root, true);
        this.factory = factory;
    }

    @Override
    public final void onArticleSelected(ArticleEntity articleEntity) {
        // analytics
        UserReadStatistic statistic;
        // The two branches differ only in the code string passed to createRead.
        if (factory.adapter.fragment.isArticleType()) {
            statistic = StatisticFactory.createRead(factory.adapter.fragment.getContext(), articleEntity.id(), "article",
                    "01-L-03", "");
        } else {
            statistic = StatisticFactory.createRead(factory.adapter.fragment.getContext(), articleEntity.id(), "article",
                    "01-L-02", "");
        }
        statistic.setTags(articleEntity.category());
        StatisticReporter.setPendingRead(statistic);
    }

}
