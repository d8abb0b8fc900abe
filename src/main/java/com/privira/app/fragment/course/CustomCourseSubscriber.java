/*
 * Refresh callback for the own-courses list: replaces customCourses with the loaded list minus
 * schedule-type courses, then calls notifyCoursesChanged to sort and redraw.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.RefreshCallback;

import java.util.Iterator;
import java.util.List;

final class CustomCourseSubscriber extends RefreshCallback {
    final CourseListFragment fragment;

    CustomCourseSubscriber(CourseListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object data) {
            List<CourseEntity> courseEntities = (List<CourseEntity>) data;
            fragment.customCourses.clear();
            Iterator iterator = courseEntities.iterator();
            while(iterator.hasNext()) {
                CourseEntity courseEntity = (CourseEntity)iterator.next();
                // Example: [A normal, B schedule] leaves [A]. A course whose courseType is null
                // throws here.
                if(!courseEntity.courseType().equals("schedule")) {
                    fragment.customCourses.add(courseEntity);
                }
            }
        fragment.notifyCoursesChanged();
    }

}
