/*
 * Holds one birth-ruler cell and labels it with the first year of its five-year span.
 */
package com.privira.app.diet;

import android.view.View;
import android.widget.TextView;

import com.privira.app.R;

final class BornViewHolder extends RulerViewHolder {
    final BornAdapter adapter;

    TextView valueView;

    BornViewHolder(BornAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        valueView = (TextView) itemView.findViewById(R.id.textView);
    }

    @Override
    public final void bindValue(int position) {
        // Position 1 labels 1950 and position 8 labels 1985; position 0 (1945) and years after the
        // current year get an empty label.
        int year = 1945 + position * 5;
        valueView.setText(year >= 1950 && year <= adapter.currentYear ? String.valueOf(year) : "");

        // The label's width is only known after layout, so the centering is posted.
        valueView.post(new BornMarginTask(this));
    }
}
