/*
 * Adapter for the training video collection grid. It reads count and items straight from the
 * fragment's items list and draws TrainingVideoEntity items with holders from the factory
 * registered here.
 */
package com.privira.app.fragment;

import com.privira.app.entity.TrainingVideoEntity;
import com.privira.app.foundation.RecyclerListAdapter;

/**
 * Serves the fragment's shared item list and makes training video holders for TrainingVideoEntity
 * items.
 */
final class TrainingVideoCollectionAdapter extends RecyclerListAdapter {

    final TrainingVideoCollectionFragment fragment;

    TrainingVideoCollectionAdapter(TrainingVideoCollectionFragment fragment) {
        this.fragment = fragment;
        registerFactory(TrainingVideoEntity.class, new TrainingVideoHolderFactory(this));
    }

    @Override
    public final int getItemCount() {
        // Count and lookup use the same list, so they stay in step with whatever the fragment's
        // callbacks put into it.
        return fragment.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return fragment.items.get(position);
    }

}
