/*
 * Subscribe callback for the customized course screen: a successful result closes the screen with
 * RESULT_OK, and the result's content is never read.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Context;

import com.privira.app.errors.ContextCallback;

final class CustomizedSubscribeCallback extends ContextCallback {
    final CustomizedCourseActivity activity;

    CustomizedSubscribeCallback(CustomizedCourseActivity activity, Context context, String courseId) {
        super(context, courseId, false, false);
        this.activity = activity;
    }

    @Override
    public final void onNext(Object result) {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
