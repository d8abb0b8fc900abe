/*
 * Row for the empty state of the search list: it inflates a fixed layout, not attached to the
 * parent so the RecyclerView can attach it, and binds no data.
 */
package com.privira.app.community.relation;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

final class EmptyViewHolder extends BaseViewHolder {
    final ChooseAtFragment fragment;

    public EmptyViewHolder(ChooseAtFragment fragment, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_at_empty, parent, false));
        this.fragment = fragment;
    }

    @Override
    public final void bind(Object data, int position) {
        // Nothing
    }
}
