/*
 * Creates a TrainingVideoViewHolder for each row of TrainingVideoCollectionAdapter, using the
 * activity of the adapter's fragment, so it must only be called while that fragment is attached.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;
import com.privira.app.viewholder.TrainingVideoViewHolder;

final class TrainingVideoHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final TrainingVideoCollectionAdapter adapter;

    TrainingVideoHolderFactory(TrainingVideoCollectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new TrainingVideoViewHolder(adapter.fragment.getActivity(), parent);
    }

}
