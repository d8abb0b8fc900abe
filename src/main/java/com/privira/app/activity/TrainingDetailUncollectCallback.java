/*
 * Runs after a successful uncollect call. It clears the video's collected mark and lowers its
 * collection count by one, so 6 becomes 5. It then re-binds the video so the screen shows the
 * change.
 */
package com.privira.app.activity;

import android.content.Context;

import com.privira.app.errors.ContextCallback;

final class TrainingDetailUncollectCallback extends ContextCallback {

    final TrainingTeachingDetailActivity activity;

    TrainingDetailUncollectCallback(TrainingTeachingDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onNext(Object result) {
        this.activity.videoEntity.setCollected(false);
        this.activity.videoEntity.setCollectionCount(this.activity.videoEntity.getCollectionCount() - 1);
        this.activity.bindVideo(this.activity.videoEntity);
    }

}
