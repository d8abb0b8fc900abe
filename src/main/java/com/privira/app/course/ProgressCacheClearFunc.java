/*
 * Error handler for subscribeProgress that adds the stored progress to the cache synchronously and
 * returns null, so the stream completes normally instead of failing.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseProgressEntity;

import rx.functions.Func1;

final class ProgressCacheClearFunc implements Func1 {
    final CourseManager manager;
    final CourseProgressEntity progress;

    ProgressCacheClearFunc(CourseManager manager, CourseProgressEntity progress) {
        this.manager = manager;
        this.progress = progress;
    }

    @Override
    public final Object call(Object o) {
        this.manager.progressCache.addCourseProgressSync(this.progress);
        return null;
    }
}
