/*
 * Holds no list of its own: each count and item lookup goes to the fragment's items list, so the
 * rows always reflect that list at the moment the adapter is asked. Each row is a PeriodViewHolder
 * tied to the same fragment.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;

/**
 * Lists the period items of the fragment, one row each.
 */
final class PeriodAdapter extends RecyclerListAdapter {
    final StarPlanPeriodFragment fragment;

    PeriodAdapter(StarPlanPeriodFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        return new StarPlanPeriodFragment.PeriodViewHolder(this.fragment, parent);
    }

    @Override
    public final Object getItem(int position) {
        return this.fragment.items.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.fragment.items.size();
    }
}
