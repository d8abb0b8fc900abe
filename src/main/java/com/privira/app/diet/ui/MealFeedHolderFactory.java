/*
 * Creates a MealFeedViewHolder for each meal feed row. The holder is built from the parent view
 * alone, and the fragment is not passed to it.
 */
package com.privira.app.diet.ui;

import android.view.ViewGroup;

import com.privira.app.diet.timeline.MealFeedViewHolder;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class MealFeedHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final DietDetailTimelineFragment fragment;

    MealFeedHolderFactory(DietDetailTimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new MealFeedViewHolder(parent);
    }
}
