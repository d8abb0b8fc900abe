/*
 * Merges a received list into the owner's progress cache with mergeCourseProgressList, then asks
 * the owner to sync its courses against the merged state.
 */
package com.privira.app.course;

import java.util.List;

import rx.functions.Action1;

final class CourseListConsumer implements Action1 {
    final CourseManager owner;

    CourseListConsumer(CourseManager courseManager) {
        this.owner = courseManager;
    }
    @Override public final void call(Object object) {
        List list = (List) object;
        this.owner.progressCache.mergeCourseProgressList(list);
        this.owner.syncCourses();
    }
}
