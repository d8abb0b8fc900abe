/*
 * Footer row of the search history list whose click empties the fragment's history, writes the
 * empty list to its store and reloads the history list.
 */
package com.privira.app.community.relation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

import java.io.IOException;

final class ClearHistoryViewHolder extends BaseViewHolder implements View.OnClickListener {
    final ChooseAtFragment fragment;

    public ClearHistoryViewHolder(ChooseAtFragment fragment, ViewGroup parent) {
        super(LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_search_history_footer, parent, false));
        this.fragment = fragment;
    }

    @Override
    public final void bind(Object data, int position) {
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // The in-memory list is cleared first, so the value written to the store is empty.
        fragment.history.clear();
        try {
            fragment.historyStore.put("historyList", fragment.history);
        } catch (IOException e) {
            // A failed write is only printed, and the reload below still runs.
            e.printStackTrace();
        }
        ChooseAtFragment.reloadHistory(fragment);
    }

}
