/*
 * Row for one saved search keyword: bind expects a String, shows it and attaches a click listener
 * holding that keyword.
 */
package com.privira.app.community.relation;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

final class HistoryViewHolder extends BaseViewHolder {
    final ChooseAtFragment fragment;

    public HistoryViewHolder(ChooseAtFragment fragment, ViewGroup parent) {
        super(LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_search_history, parent, false));
        this.fragment = fragment;
    }

    @Override
    public final void bind(Object data, int position) {
        String keyword = (String) data;
        ((TextView) itemView).setText(keyword);
        // A new listener on each bind keeps a recycled row from reusing the previous keyword.
        itemView.setOnClickListener(new HistoryClickListener(this, keyword));
    }
}
