/*
 * Paging hooks for TrainingVideoCollectionFragment. onFinished reloads from offset 0 with a new
 * timestamp, and onCancelled loads the next batch starting at the current item count.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RefreshController;

final class TrainingVideoPager extends RefreshController {

    final TrainingVideoCollectionFragment fragment;

    TrainingVideoPager(TrainingVideoCollectionFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onCancelled() {
        fragment.loadTrainingVideos(fragment.items.size());
    }

    @Override
    public final void onFinished() {
        fragment.loadTrainingVideos(0);
    }

}
