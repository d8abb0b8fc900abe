/*
 * Applies a training video response to the fragment's list; page holds the offset the request was
 * made with. Offset 0 clears the list and redraws everything. Any other offset appends and reports
 * only the inserted range, which starts at that offset because the pager passes items.size().
 * Example: 20 items and 10 new ones report positions 20 to 29.
 */
package com.privira.app.fragment;

import com.privira.app.entity.TrainingVideoEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshCallback;

import java.util.Collections;

final class TrainingVideoLoadCallback extends RefreshCallback<TrainingVideoEntity[]> {

    final TrainingVideoCollectionFragment fragment;

    final int page;

    TrainingVideoLoadCallback(TrainingVideoCollectionFragment fragment, int page) {
        super(fragment);
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onNext(TrainingVideoEntity[] items) {
        if (page == 0) {
            fragment.items.clear();
            Collections.addAll(fragment.items, items);
            ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
        } else {
            Collections.addAll(fragment.items, items);
            ((RecyclerListAdapter) fragment.adapter).notifyItemRangeInserted(page, items.length);
        }
    }

}
