/*
 * Receives the loaded video and casts it to TrainingVideoEntity. It then passes the video to the
 * detail activity's bindVideo, the same method the collect and uncollect callbacks use to refresh
 * the screen.
 */
package com.privira.app.activity;

import com.privira.app.errors.ActionSubscriber;
import com.privira.app.entity.TrainingVideoEntity;

final class TrainingDetailVideoCallback extends ActionSubscriber {

    final TrainingTeachingDetailActivity activity;

    TrainingDetailVideoCallback(TrainingTeachingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(Object result) {
        TrainingVideoEntity value = (TrainingVideoEntity) result;
        this.activity.bindVideo(value);
    }

}
