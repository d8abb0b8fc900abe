/*
 * Runs after a successful collect call. It marks the shown video as collected and raises its
 * collection count by one, so 5 becomes 6. It then re-binds the video so the screen shows the new
 * state.
 */
package com.privira.app.activity;

import android.content.Context;

import com.privira.app.errors.ContextCallback;

final class TrainingDetailCollectCallback extends ContextCallback {

    final TrainingTeachingDetailActivity activity;

    TrainingDetailCollectCallback(TrainingTeachingDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onNext(Object result) {
        this.activity.videoEntity.setCollected(true);
        this.activity.videoEntity.setCollectionCount(this.activity.videoEntity.getCollectionCount() + 1);
        this.activity.bindVideo(this.activity.videoEntity);
    }

}
