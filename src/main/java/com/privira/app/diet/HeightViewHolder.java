/*
 * Holds one height-ruler cell and labels it with the height at the start of its ten-centimetre
 * span.
 */
package com.privira.app.diet;

import android.view.View;
import android.widget.TextView;

import com.privira.app.R;

final class HeightViewHolder extends RulerViewHolder {
    final HeightAdapter adapter;

    TextView valueView;

    HeightViewHolder(HeightAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        valueView = (TextView) itemView.findViewById(R.id.textView);
    }

    @Override
    public final void bindValue(int position) {
        // Position 4 labels 170, and position 10, the last, labels 230.
        valueView.setText(String.valueOf(position * 10 + 130));
    }
}
