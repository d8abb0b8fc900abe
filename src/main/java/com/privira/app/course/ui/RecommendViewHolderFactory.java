/*
 * Creates a new RecommendViewHolder against the given parent on each call. StarPlanDayAdapter
 * routes StarPlanItem entries to this factory, so those rows use this holder.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class RecommendViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final StarPlanDayAdapter adapter;

    RecommendViewHolderFactory(final StarPlanDayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(final ViewGroup viewGroup) {
        return new RecommendViewHolder(viewGroup);
    }
}
