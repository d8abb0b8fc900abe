/*
 * Refresh callback for the recommended list: clears recommendCourses and fills it with the merged
 * list, which CourseListMerger has already stripped of subscribed courses, then redraws through
 * notifyCoursesChanged.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.RefreshCallback;

import java.util.List;

final class RecommendCourseSubscriber extends RefreshCallback {
    final CourseListFragment fragment;

    RecommendCourseSubscriber(CourseListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object data) {
        List<CourseEntity> courseEntities = (List<CourseEntity>) data;
        fragment.recommendCourses.clear();
        fragment.recommendCourses.addAll(courseEntities);
        fragment.notifyCoursesChanged();
    }
}
