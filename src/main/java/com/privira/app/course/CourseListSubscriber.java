package com.privira.app.course;

import com.privira.app.reactive.ActionSubscriber;

import java.util.List;

/**
 * Caches the course list, then runs three owner steps in a fixed order. Two of those steps are
 * given the same subscription.
 */
final class CourseListSubscriber extends ActionSubscriber {
    final CourseManager owner;
    final rx.q subscription;

    CourseListSubscriber(CourseManager courseManager, rx.q subscription) {
        super();
        this.owner = courseManager;
        this.subscription = subscription;
    }
    @Override public final void onNext(Object object) {
        List list = (List) object;
        owner.progressCache.putCourses(list);
        CourseManager.access$2200(owner);
        CourseManager.access$1800(owner, subscription);
        CourseManager.access$2000(owner, subscription);
    }
}
