/*
 * Creates TrainingVideoViewHolder rows for the training grid. TrainingVideoAdapter registers it
 * for TrainingVideoEntity items.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;
import com.privira.app.viewholder.TrainingVideoViewHolder;

/*package*/
final class TrainingVideoViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final TrainingVideoAdapter adapter;

    TrainingVideoViewHolderFactory(TrainingVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        // Uses the activity of the adapter's fragment, so rows can only be created while the
        // fragment is attached.
        return new TrainingVideoViewHolder(adapter.fragment.getActivity(), parent);
    }

}
