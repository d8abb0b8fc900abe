/*
 * Article card inside the top-article section that adds a read statistic to the click handling it
 * inherits from HomeArticleViewHolder.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.entity.statistic.UserReadStatistic;
import com.privira.app.util.statistic.StatisticFactory;
import com.privira.app.util.statistic.StatisticReporter;

final class ArticleSectionItemHolder extends HomeArticleViewHolder {

    final ArticleSectionHolder section;

    ArticleSectionItemHolder(ArticleSectionHolder articleSectionHolder, ViewGroup parent) {
        super(articleSectionHolder.factory.adapter.fragment, parent);
        section = articleSectionHolder;
    }

    @Override
    protected void onItemClick(ArticleEntity articleEntity) {
        // HomeArticleViewHolder.onClick calls this after the detail screen has been started. It
        // builds the read statistic with type "article" and two empty fields, tags it with the
        // category, and stores it as StatisticReporter's pending read.
        UserReadStatistic statistic =
                StatisticFactory.createRead(section.factory.adapter.fragment.getContext(),
                        articleEntity.id(), "article", "", "");
        statistic.setTags(articleEntity.category());
        StatisticReporter.setPendingRead(statistic);
    }
}
