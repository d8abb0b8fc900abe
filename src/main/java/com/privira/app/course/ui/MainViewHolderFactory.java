/*
 * Builds the main holder for the list's header row and passes it the adapter's fragment.
 * StarPlanDayAdapter registers this factory for RecyclerListAdapter.ItemHeader items.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class MainViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final StarPlanDayAdapter adapter;

    MainViewHolderFactory(final StarPlanDayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(final ViewGroup viewGroup) {
        return new StarPlanDayFragment.MainViewHolder(this.adapter.fragment, viewGroup);
    }
}
