/*
 * Builds the SinglePlanViewHolder and passes it the adapter's fragment. StarPlanDayAdapter
 * registers this factory for StarPlanDaySingleItem entries, so those rows use this holder.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class SinglePlanViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final StarPlanDayAdapter adapter;

    SinglePlanViewHolderFactory(final StarPlanDayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(final ViewGroup viewGroup) {
        return new StarPlanDayFragment.SinglePlanViewHolder(this.adapter.fragment, viewGroup);
    }
}
