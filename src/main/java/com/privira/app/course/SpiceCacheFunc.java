/*
 * Ignores its input and returns the subscribed courses loaded from the owner's local store,
 * reloading them on every call.
 */
package com.privira.app.course;

import rx.functions.Func1;

final class SpiceCacheFunc implements Func1 {
    final CourseManager owner;

    SpiceCacheFunc(CourseManager courseManager) {
        this.owner = courseManager;
    }
    @Override public final Object call(Object object) {
        return this.owner.localStore.loadSubscribedCourses();
    }
}
