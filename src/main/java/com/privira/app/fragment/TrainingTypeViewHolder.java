/*
 * Shows one training program tile and marks it chosen when tapped. A tap records the index in the
 * fragment, stores the program name in the transmission, tells the host through updateProgram, and
 * redraws the whole list so that only the chosen tile shows its selected image.
 */
package com.privira.app.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.PicassoView;

import java.util.HashMap;

final class TrainingTypeViewHolder extends BaseViewHolder implements View.OnClickListener {

    public PicassoView image;
    final AlbumFragment fragment;

    @Override
    public void bind(Object item, int position) {
        HashMap<String, String> programItem = (HashMap<String, String>) item;
        // The selected image is used only when one exists at this position and this is the
        // selected index. For example, with selectedIndex 2 and three selected images, position 2
        // loads programImages[2] and every other position loads its normal image.
        if (fragment.programImages.size() > position) {
            if (fragment.selectedIndex == position) {
                ImageLoader.loadImage(fragment.getActivity(), image, fragment.programImages.get(position), 0);
            } else {
                ImageLoader.loadImage(fragment.getActivity(), image, programItem.get("key_image_ul"), 0);

            }
        } else {
            ImageLoader.loadImage(fragment.getActivity(), image, programItem.get("key_image_ul"), 0);
        }
        // The bound position is stored on the image so that onClick can read it back as
        // selectedIndex.
        image.setTag(position);


    }

    public TrainingTypeViewHolder(AlbumFragment fragment, ViewGroup parent) {
        this(fragment, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_training_types, parent, false));
    }

    private TrainingTypeViewHolder(AlbumFragment fragment, @NonNull View itemView) {
        super(itemView);
        this.fragment = fragment;
        itemView.setOnClickListener(this);
        image = (PicassoView) itemView.findViewById(R.id.view_tag);
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) image.getTag();
        fragment.selectedIndex = position;
        // The program is looked up by the holder's adapter position, while the selection uses the
        // stored tag; both point to the same row after a normal bind.
        HashMap<String, String> item = fragment.programs.get(getAdapterPosition());
        String programName = item.get("key_name");
        fragment.transmission.setProgramName(programName);

        if (fragment.handleActivity != null) {
            fragment.handleActivity.updateProgram(fragment.transmission.getProgramName(), -1);
        }

        // A full refresh rebinds every tile, so the previously selected tile goes back to its
        // normal image.
        fragment.adapter.notifyDataSetChanged();
    }
}
