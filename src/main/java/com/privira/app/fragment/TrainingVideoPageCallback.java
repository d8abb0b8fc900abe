/*
 * Applies one page of training videos to the fragment's list and notifies the adapter.
 */
package com.privira.app.fragment;

import com.privira.app.entity.TrainingVideoEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshCallback;

import java.util.Collections;

/*package*/
final class TrainingVideoPageCallback extends RefreshCallback<TrainingVideoEntity[]> {

    final TrainingTeachingListFragment fragment;
    /**
     * The offset the page was requested at, not a page number. 0 means a full reload.
     */
    final int page;

    TrainingVideoPageCallback(TrainingTeachingListFragment fragment, int page) {
        super(fragment);
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onNext(TrainingVideoEntity[] videoEntities) {

        // A reload clears the old items first.
        if (page == 0) {
            fragment.videos.clear();
        }
        Collections.addAll(fragment.videos, videoEntities);
        // Appended items start at position page, which equals the old list size because the paging
        // controller requests at videos.size(). For example, with 20 videos and 10 returned,
        // positions 20 to 29 are reported as inserted.
        if (page == 0) {
            ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
        } else {
            ((RecyclerListAdapter) fragment.adapter).notifyItemRangeInserted(page, videoEntities.length);
        }
    }

}
