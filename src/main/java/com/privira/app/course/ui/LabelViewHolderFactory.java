/*
 * Builds the label row holder and passes it the adapter's fragment. StarPlanDayAdapter routes
 * StringParcelable items here, so each such item is shown with this holder.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class LabelViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final StarPlanDayAdapter adapter;

    LabelViewHolderFactory(final StarPlanDayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(final ViewGroup viewGroup) {
        return new StarPlanDayFragment.LabelViewHolder(this.adapter.fragment, viewGroup);
    }
}
