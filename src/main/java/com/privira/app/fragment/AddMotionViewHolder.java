/*
 * Renders the single add-motion tile at the end of AlbumFragment's program strip and opens
 * AddMotionActivity when the tile is tapped. It reuses the program item layout and the same image
 * view as a program tile.
 */
package com.privira.app.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.activity.AddMotionActivity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.view.PicassoView;

final class AddMotionViewHolder extends BaseViewHolder implements View.OnClickListener {

    public PicassoView image;
    final AlbumFragment fragment;

    @Override
    public void bind(Object item, int position) {
        // The item and position are ignored, so every bind shows the same fixed drawable, whatever
        // position the tile lands at.
        image.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_training_more));
    }

    public AddMotionViewHolder(AlbumFragment fragment, ViewGroup parent) {
        this(fragment, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_training_types, parent, false));
    }

    private AddMotionViewHolder(AlbumFragment fragment, @NonNull View itemView) {
        super(itemView);
        this.fragment = fragment;
        // The listener goes on the whole row, so a tap anywhere on the tile counts, not only a tap
        // on the image.
        itemView.setOnClickListener(this);
        image = (PicassoView) itemView.findViewById(R.id.view_tag);
    }

    @Override
    public void onClick(View v) {
        // The fragment's activity is used as the launching context, so this needs the fragment to
        // still be attached when the tap arrives.
        AddMotionActivity.start(fragment.getActivity());
    }

}
