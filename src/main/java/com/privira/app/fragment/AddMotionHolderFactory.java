/*
 * Creates the view holder for the add-motion tile that TrainingTypeAdapter shows after the
 * training programs. It passes the adapter's owning AlbumFragment to each new holder.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class AddMotionHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final TrainingTypeAdapter adapter;

    AddMotionHolderFactory(TrainingTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new AddMotionViewHolder(adapter.owner, parent);
    }

}
