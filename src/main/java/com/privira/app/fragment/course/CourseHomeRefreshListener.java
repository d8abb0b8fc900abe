/*
 * Subscriber for CourseDateEvent that hands each event, together with its CourseHomeFragment, to
 * the static CourseHomeFragment.openCourseDetail; it keeps no state of its own.
 */
package com.privira.app.fragment.course;

import com.privira.app.event.CourseDateEvent;
import com.privira.app.event.CourseDateSubscriber;

final class CourseHomeRefreshListener extends CourseDateSubscriber {
    final CourseHomeFragment fragment;

    CourseHomeRefreshListener(CourseHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(CourseDateEvent event) {
        CourseHomeFragment.openCourseDetail(this.fragment,event);
    }
}
