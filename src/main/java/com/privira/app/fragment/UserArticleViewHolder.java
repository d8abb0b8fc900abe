/*
 * Article row for UserArticleListFragment that, after the base click handling, records a read
 * statistic and hands it to StatisticReporter as the pending read. It reaches the fragment through
 * owner.adapter.fragment and takes the profile id from the fragment's arguments. It relies on the
 * clicked view's tag holding the ArticleEntity.
 */
package com.privira.app.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.entity.statistic.UserReadStatistic;
import com.privira.app.util.statistic.StatisticFactory;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.viewholder.ArticleViewHolder;

final class UserArticleViewHolder extends ArticleViewHolder {

    final ArticleViewHolderFactory owner;

    UserArticleViewHolder(ArticleViewHolderFactory owner, Activity activity, ViewGroup parent) {
        super(activity, parent);
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        // article statistics
        UserArticleListFragment fragment = owner.adapter.fragment;
        ArticleEntity articleEntity = (ArticleEntity) v.getTag();
        String customerId = fragment.getArguments().getString(UserArticleListFragment.ARG_PROFILE_ID);
        // The read id joins the profile id and article id with a hyphen; for example profile 12
        // and article 345 give "12-345".
        UserReadStatistic statistic = StatisticFactory.createRead(fragment.getContext(), customerId + "-" + articleEntity.id(), "article",
                "03-GR", "");
        statistic.setTags(articleEntity.category());
        StatisticReporter.setPendingRead(statistic);
    }

}
