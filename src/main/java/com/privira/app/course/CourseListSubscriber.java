/*
 * Subscriber that merges each received list into the owner's progress cache. It then, in order,
 * refreshes the current course, syncs the subscribed courses and syncs workout progress. The last
 * two use the scheduler given at construction.
 */
package com.privira.app.course;

import com.privira.app.errors.ActionSubscriber;

import java.util.List;

final class CourseListSubscriber extends ActionSubscriber {
    final CourseManager owner;
    final rx.Scheduler subscription;

    CourseListSubscriber(CourseManager courseManager, rx.Scheduler subscription) {
        super();
        this.owner = courseManager;
        this.subscription = subscription;
    }
    @Override public final void onNext(Object object) {
        List list = (List) object;
        owner.progressCache.mergeCourseProgressList(list);
        CourseManager.refreshCurrentCourse(owner);
        CourseManager.syncSubscribedCourses(owner, subscription);
        CourseManager.syncWorkoutProgress(owner, subscription);
    }
}
