/*
 * Holds a section heading row: it inflates the title layout and exposes its name view, which
 * ProgramAdapter fills from key_name. It registers no click listener, so tapping a title does
 * nothing.
 */
package com.privira.app.fragment.checkin;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;

final class TitleViewHolder extends RecyclerView.ViewHolder {

    final ProgramFragment fragment;
    public TextView nameView;

    public TitleViewHolder(ProgramFragment fragment, ViewGroup parent) {
        this(fragment, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program_title, parent, false));
    }

    private TitleViewHolder(ProgramFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        nameView = (TextView) itemView.findViewById(R.id.name);
    }
}
