/*
 * Deferred source that emits each stored course progress entry for the current profile's user id.
 * The profile is read when the call happens, not at construction.
 */
package com.privira.app.course;

import com.privira.app.course.loader.ProgressCache;
import com.privira.app.util.ProfileSession;

import rx.Observable;
import rx.functions.Func0;

final class UserCoursesCallable implements Func0 {
    final CourseManager owner;

    UserCoursesCallable(CourseManager courseManager) {
        this.owner = courseManager;
    }
    @Override public final Object call() {
        return Observable.from(ProgressCache.findCourseProgressList(ProfileSession.INSTANCE.getProfile().getUserId()));
    }
}
