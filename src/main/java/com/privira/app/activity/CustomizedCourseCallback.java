/*
 * Request callback for the customized course screen that casts the loaded course to CourseEntity
 * and passes it to CustomizedCourseActivity.onCurrentCourseLoaded; all other callbacks come from
 * ContextCallback.
 */
package com.privira.app.activity;

import android.content.Context;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.errors.ContextCallback;

final class CustomizedCourseCallback extends ContextCallback {
    final CustomizedCourseActivity activity;

    CustomizedCourseCallback(CustomizedCourseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onNext(Object course) {
        CustomizedCourseActivity.onCurrentCourseLoaded(this.activity, (CourseEntity) course);
    }
}
