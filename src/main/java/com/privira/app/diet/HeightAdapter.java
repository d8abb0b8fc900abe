/*
 * Supplies the height ruler's items and reuses the weight item layout; eleven items carry labels
 * from 130 to 230 in steps of ten.
 */
package com.privira.app.diet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;

final class HeightAdapter extends RulerAdapter {
    final PersonalInfoFragment fragment;

    HeightAdapter(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeightViewHolder(this,
                View.inflate(fragment.getActivity(), R.layout.ruler_weight_item_view, null));
    }

    @Override
    public final int getValuesPerItem() {
        // Ten raw values lie between adjacent labels, one per centimetre.
        return 10;
    }

    @Override
    public final int getItemCount() {
        // Positions 0 to 10.
        return 11;
    }
}
