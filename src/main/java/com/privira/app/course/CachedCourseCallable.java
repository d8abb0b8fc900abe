/*
 * Looks up a course by id in the in-memory cache when called. It returns an observable that emits
 * that one course if it is cached, or completes at once with no item otherwise, so a caller can
 * fall back to another source.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.MemoryCache;

import rx.Observable;
import rx.functions.Func0;

final class CachedCourseCallable implements Func0 {
    final CourseManager owner;
    final String courseId;

    CachedCourseCallable(CourseManager courseManager, String courseId) {
        this.owner = courseManager;
        this.courseId = courseId;
    }
    @Override public final Object call() {
        CourseEntity courseEntity = (CourseEntity) MemoryCache.get(this.courseId);
        if (courseEntity != null) {
            return Observable.just(courseEntity);
        }
        return Observable.empty();
    }
}
