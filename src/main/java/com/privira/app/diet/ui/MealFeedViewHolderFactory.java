/*
 * Creates a MealFeedViewHolder for each checked-in meal row. Only the parent is needed, so the
 * holder gets no fragment.
 */
package com.privira.app.diet.ui;

import android.view.ViewGroup;

import com.privira.app.diet.timeline.MealFeedViewHolder;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class MealFeedViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final TimelineAdapter adapter;

    MealFeedViewHolderFactory(TimelineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new MealFeedViewHolder(parent);
    }
}
