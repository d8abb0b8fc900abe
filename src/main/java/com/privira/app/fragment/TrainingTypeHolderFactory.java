/*
 * Creates program-tile view holders bound to the adapter's owning AlbumFragment.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class TrainingTypeHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final TrainingTypeAdapter adapter;

    TrainingTypeHolderFactory(TrainingTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new TrainingTypeViewHolder(adapter.owner, parent);
    }
}
