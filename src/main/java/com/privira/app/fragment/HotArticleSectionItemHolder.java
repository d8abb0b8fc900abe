package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.entity.statistic.UserReadStatistic;
import com.privira.app.util.statistic.StatisticFactory;
import com.privira.app.util.statistic.StatisticReporter;

final class HotArticleSectionItemHolder extends HomeArticleViewHolder {

    final ArticleSection2Holder section;

    HotArticleSectionItemHolder(ArticleSection2Holder articleSection2Holder, ViewGroup parent) {
        super(articleSection2Holder.factory.adapter.fragment, parent);
        section = articleSection2Holder;
    }

    @Override
    protected void onItemClick(ArticleEntity articleEntity) {
        UserReadStatistic statistic =
                StatisticFactory.createRead(section.factory.adapter.fragment.getContext(),
                        articleEntity.id(), "article", "", "");
        statistic.setTags(articleEntity.category());
        StatisticReporter.setPendingRead(statistic);
    }
}
