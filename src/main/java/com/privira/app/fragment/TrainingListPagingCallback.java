/*
 * Paging controller for the training video list that turns controller events into page loads.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RefreshController;

/*package*/
final class TrainingListPagingCallback extends RefreshController {

    final TrainingTeachingListFragment fragment;

    TrainingListPagingCallback(TrainingTeachingListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onCancelled() {
        // Loads the next page, using the number of videos already held as the offset.
        fragment.loadPage(fragment.videos.size());
    }

    @Override
    public final void onFinished() {
        // Reloads from offset 0, which replaces the whole list.
        fragment.loadPage(0);
    }

}
