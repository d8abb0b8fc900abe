/*
 * Supplies the birth-year ruler with items: each item inflates a year cell that BornViewHolder
 * binds. The fragment gives the inflation context, and the current year and item count are fixed
 * when the adapter is built.
 */
package com.privira.app.diet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;

final class BornAdapter extends RulerAdapter {
    final PersonalInfoFragment fragment;
    final int currentYear;
    final int itemCount;

    BornAdapter(PersonalInfoFragment fragment, int currentYear, int itemCount) {
        this.fragment = fragment;
        this.currentYear = currentYear;
        this.itemCount = itemCount;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BornViewHolder(this,
                View.inflate(fragment.getActivity(), R.layout.ruler_born_item_view, null));
    }

    @Override
    public final int getValuesPerItem() {
        // Each item spans five years, so RulerScrollListener multiplies position plus fraction by
        // 5 before BornChangeListener adds 1945.
        return 5;
    }

    @Override
    public final int getItemCount() {
        return itemCount;
    }
}
