/*
 * Holds one weight-ruler cell and labels it with its whole kilogram.
 */
package com.privira.app.diet;

import android.view.View;
import android.widget.TextView;

import com.privira.app.R;

final class WeightViewHolder extends RulerViewHolder {
    final WeightAdapter adapter;

    TextView valueView;

    WeightViewHolder(WeightAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        valueView = (TextView) itemView.findViewById(R.id.textView);
    }

    @Override
    public final void bindValue(int position) {
        // Position 0 labels 30 and position 40 labels 70.
        valueView.setText(String.valueOf(position + 30));
    }
}
