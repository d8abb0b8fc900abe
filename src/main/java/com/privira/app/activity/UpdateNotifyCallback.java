/*
 * Callback for saving the reminder time: success only writes an info log under the schedule
 * screen's tag, and failure only shows the update_notify_date_failure toast.
 */
package com.privira.app.activity;

import android.util.Log;

import com.privira.app.R;
import com.privira.app.errors.RequestCallback;
import com.privira.app.util.ToastHelper;

final class UpdateNotifyCallback extends RequestCallback {
    final CourseScheduleActivity activity;

    UpdateNotifyCallback(CourseScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(Object entity) {
        Log.i(CourseScheduleActivity.TAG, "onRequestSuccess: 更新提醒时间成功");
    }

    @Override
    public final void onError(Throwable throwable) {
        ToastHelper.showToastFromResource(this.activity.activity, R.string.update_notify_date_failure);
    }
}
