/*
 * Shows one past program name as a full-width row. Tapping the row copies that name into the
 * fragment's name field so the user can reuse it.
 */
package com.privira.app.fragment.checkin;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;

final class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final ProgramFragment fragment;
    public TextView nameView;

    public HistoryViewHolder(ProgramFragment fragment, ViewGroup parent) {
        this(fragment, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program_history, parent, false));
    }

    private HistoryViewHolder(ProgramFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        itemView.setOnClickListener(this);
        nameView = (TextView) itemView.findViewById(R.id.name);
    }

    @Override
    public final void onClick(View v) {
        // A holder that is being removed or is not yet laid out reports NO_POSITION, which would
        // be out of range as a list index.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
        // Unlike the course holder, this one indexes displayItems directly with the adapter
        // position.
        fragment.nameEdit.setText(fragment.displayItems.get(getAdapterPosition()).get("key_name"));
    }
}
