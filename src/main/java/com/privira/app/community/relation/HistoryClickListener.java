/*
 * Click on a history row that puts the stored keyword back into the fragment's search field.
 */
package com.privira.app.community.relation;

import android.view.View;

final class HistoryClickListener implements View.OnClickListener {
    final HistoryViewHolder holder;
    final String text;

    HistoryClickListener(HistoryViewHolder holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        holder.fragment.searchEditText.setText(text);
    }
}
