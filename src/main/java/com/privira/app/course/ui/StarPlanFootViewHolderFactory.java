/*
 * Creates a StarPlanFootViewHolder for each call. StarPlanDayAdapter routes StarPlanFootItem
 * entries here, and unlike most holders in this list it does not receive the fragment.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.course.star.StarPlanFootViewHolder;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class StarPlanFootViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final StarPlanDayAdapter adapter;

    StarPlanFootViewHolderFactory(final StarPlanDayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(final ViewGroup viewGroup) {
        return new StarPlanFootViewHolder(viewGroup);
    }
}
