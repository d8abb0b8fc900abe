/*
 * Supplies the weight ruler's items, one per kilogram from 30 to 150, each split into ten values
 * so that one value is a tenth of a kilogram.
 */
package com.privira.app.diet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;

final class WeightAdapter extends RulerAdapter {
    final PersonalInfoFragment fragment;

    WeightAdapter(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeightViewHolder(this, View.inflate(fragment.getActivity(), R.layout.ruler_weight_item_view, null));
    }

    @Override
    public final int getValuesPerItem() {
        return 10;
    }

    @Override
    public final int getItemCount() {
        // 121 items: positions 0 to 120 label 30 to 150.
        return 150 - 30 + 1;
    }
}
