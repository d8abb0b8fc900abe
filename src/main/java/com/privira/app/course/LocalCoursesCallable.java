/*
 * Deferred source that, when called, emits each pending workout progress sync held in the owner's
 * progress cache at that moment.
 */
package com.privira.app.course;

import rx.Observable;
import rx.functions.Func0;

final class LocalCoursesCallable implements Func0 {
    final CourseManager owner;

    LocalCoursesCallable(CourseManager courseManager) {
        this.owner = courseManager;
    }
    @Override public final Object call() {
        return Observable.from(this.owner.progressCache.getWorkoutProgressSyncs());
    }
}
