/*
 * Deferred source that, when called, emits each pending course progress sync held in the owner's
 * progress cache. The cache is read at call time, not at construction.
 */
package com.privira.app.course;

import rx.Observable;
import rx.functions.Func0;

final class CourseProgressCallable implements Func0 {
    final CourseManager owner;

    CourseProgressCallable(CourseManager courseManager) {
        this.owner = courseManager;
    }
    @Override public final Object call() {
        return Observable.from(this.owner.progressCache.getCourseProgressSyncs());
    }
}
