/*
 * Creates the holder for the dietitian guide row at the end of the timeline. It uses
 * DayMealFeedViewHolder and passes it only the parent view.
 */
package com.privira.app.diet.ui;

import android.view.ViewGroup;

import com.privira.app.diet.timeline.DayMealFeedViewHolder;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class MealGuideHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final DietDetailTimelineFragment fragment;

    MealGuideHolderFactory(DietDetailTimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new DayMealFeedViewHolder(parent);
    }
}
