/*
 * Reloads the course on StarPlanCourseFragment whenever a CourseActionEvent arrives, whatever the
 * event holds, by calling the fragment's loadCourse.
 */
package com.privira.app.course.ui;

import com.privira.app.event.CourseActionEvent;
import com.privira.app.event.CourseActionSubscriber;

final class CourseRefreshEventHandler extends CourseActionSubscriber {
    final StarPlanCourseFragment fragment;

    CourseRefreshEventHandler(StarPlanCourseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(CourseActionEvent event) {
        this.fragment.loadCourse();
    }
}
