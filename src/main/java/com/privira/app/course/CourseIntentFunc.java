/*
 * Rx function that casts its input to a course and resolves its intent again through
 * CourseNavigator.resolveIntent once the full course has been loaded.
 */
package com.privira.app.course;

import android.content.Context;

import com.privira.app.entity.course.CourseEntity;

import rx.functions.Func1;

final class CourseIntentFunc implements Func1 {
    final Context context;

    CourseIntentFunc(Context context) {
        this.context = context;
    }

    @Override
    public final Object call(Object o) {
        CourseEntity course = (CourseEntity) o;
        return CourseNavigator.resolveIntent(this.context, course);
    }
}
