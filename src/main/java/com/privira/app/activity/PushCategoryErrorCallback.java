/*
 * When the push category request fails, runs the base error handling, then calls loadPushCategory
 * on the activity to request the categories again.
 */
package com.privira.app.activity;

import com.privira.app.entity.PushCategoryEntity;
import com.privira.app.errors.RequestCallback;

final class PushCategoryErrorCallback extends RequestCallback<PushCategoryEntity> {

    final MessagePushManagerActivity activity;

    PushCategoryErrorCallback(MessagePushManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        activity.loadPushCategory();
    }
}
