/*
 * Rx function that ignores its input and returns the progress it was built with; subscribeProgress
 * maps through it so the stream always emits that progress.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseProgressEntity;

import rx.functions.Func1;

final class ConstantProgressFunc implements Func1 {
    final CourseManager manager;
    final CourseProgressEntity progress;

    ConstantProgressFunc(CourseManager manager, CourseProgressEntity progress) {
        this.manager = manager;
        this.progress = progress;
    }

    @Override
    public final Object call(Object o) {
        return this.progress;
    }
}
