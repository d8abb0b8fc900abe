/*
 * Runs after a subscribe response is merged. It adds the course id to the manager's subscribed
 * set, which isSubscribed reads, puts the course in the memory cache under its id, and merges its
 * progress into the progress cache.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.MemoryCache;

import rx.functions.Action1;

final class SubscribedCourseHandler implements Action1 {
    final CourseManager manager;

    SubscribedCourseHandler(CourseManager manager) {
        this.manager = manager;
    }

    @Override
    public final void call(Object o) {
        CourseEntity course = (CourseEntity) o;
        this.manager.subscribedCourseIds.add(course.id());
        MemoryCache.put(course.id(), course);
        this.manager.progressCache.mergeCourseProgress(course.courseProgress());
    }
}
