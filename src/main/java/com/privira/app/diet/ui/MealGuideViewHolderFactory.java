/*
 * Creates DayMealFeedViewHolder rows. TimelineAdapter registers this factory for the
 * MealGuideFeedEntity guide row that bindCheckIns appends after the days.
 */
package com.privira.app.diet.ui;

import android.view.ViewGroup;

import com.privira.app.diet.timeline.DayMealFeedViewHolder;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class MealGuideViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final TimelineAdapter adapter;

    MealGuideViewHolderFactory(TimelineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new DayMealFeedViewHolder(parent);
    }
}
