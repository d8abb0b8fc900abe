/*
 * Keeps CourseListFragment's customCourses in step with course action events: types 1, 2 and 3
 * add, remove or move the event's course, and every event, whatever its type, then ends in
 * notifyCoursesChanged to sort and redraw.
 */
package com.privira.app.fragment.course;

import com.privira.app.event.CourseActionEvent;
import com.privira.app.event.CourseActionSubscriber;
import com.privira.app.entity.course.CourseEntity;

final class CourseEventListener extends CourseActionSubscriber {

    final CourseListFragment fragment;

    CourseEventListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(CourseActionEvent event) {
        int action = event.type;
        CourseEntity course = event.course;
        switch (action) {
            case 1:
                fragment.customCourses.add(course);
                break;
            case 2:
                fragment.customCourses.remove(course);
                break;
            // Remove followed by add moves an existing course to the end; for type 0 the sort in
            // notifyCoursesChanged then decides its final place.
            case 3:
                fragment.customCourses.remove(course);
                fragment.customCourses.add(course);
                break;
        }
        fragment.notifyCoursesChanged();
    }
}
