/*
 * An article item inside the hot-article section. On click it queues a pending read statistic for
 * the article, tagged with its category.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.entity.statistic.UserReadStatistic;
import com.privira.app.util.statistic.StatisticFactory;
import com.privira.app.util.statistic.StatisticReporter;

final class HotArticleSectionItemHolder extends HomeArticleViewHolder {

    final HotArticleSectionHolder section;

    HotArticleSectionItemHolder(HotArticleSectionHolder hotArticleSectionHolder, ViewGroup parent) {
        super(hotArticleSectionHolder.factory.adapter.fragment, parent);
        section = hotArticleSectionHolder;
    }

    @Override
    protected void onItemClick(ArticleEntity articleEntity) {
        // The context comes from the fragment, reached through the section, factory and adapter.
        // The read key is the bare article id with type "article", and both trailing fields are
        // empty.
        UserReadStatistic statistic =
                StatisticFactory.createRead(section.factory.adapter.fragment.getContext(),
                        articleEntity.id(), "article", "", "");
        statistic.setTags(articleEntity.category());
        StatisticReporter.setPendingRead(statistic);
    }
}
