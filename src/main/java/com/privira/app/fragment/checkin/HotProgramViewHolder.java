/*
 * Shows a popular-program image cell; tapping it selects that program name and moves toward
 * check-in. If the transmission has no picture path, the picker is launched against the fragment,
 * whose onActivityResult handles request code 100 by storing the returned path and opening
 * check-in. Otherwise check-in opens immediately.
 */
package com.privira.app.fragment.checkin;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.activity.MediaPickerActivity;
import com.privira.app.view.PicassoView;

final class HotProgramViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final ProgramFragment fragment;

    public PicassoView imageView;

    public HotProgramViewHolder(ProgramFragment fragment, ViewGroup parent) {
        this(fragment, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program_hotsport, parent, false));
    }

    private HotProgramViewHolder(ProgramFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        itemView.setOnClickListener(this);
        imageView = (PicassoView) itemView.findViewById(R.id.view_tag);
    }

    @Override
    public final void onClick(View v) {
        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
        // The name is set before the branch, so both paths carry it into check-in.
        fragment.transmission.setProgramName(fragment.displayItems.get(getAdapterPosition()).get("key_name"));
        if (TextUtils.isEmpty(fragment.transmission.getPictureFilePath())) {
            MediaPickerActivity.startPicker(fragment, "image/*");
        } else {
            fragment.openCheckin();
        }
    }

}
