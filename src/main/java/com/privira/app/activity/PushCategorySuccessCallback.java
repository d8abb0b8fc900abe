/*
 * Takes the push category response and passes its accept settings to the activity's
 * updateSwitches. Casting the untyped result to PushCategoryEntity requires the request to return
 * that type.
 */
package com.privira.app.activity;

import com.privira.app.entity.PushCategoryEntity;
import com.privira.app.errors.RequestCallback;

final class PushCategorySuccessCallback extends RequestCallback {

    final MessagePushManagerActivity activity;

    PushCategorySuccessCallback(MessagePushManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        PushCategoryEntity pushCategory = (PushCategoryEntity) result;
        PushCategoryEntity.Accept accept = pushCategory.getAccept();
        activity.updateSwitches(accept);
    }
}
