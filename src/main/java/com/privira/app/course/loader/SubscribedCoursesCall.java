/*
 * Builds the user's subscribed course list from local rows. Each of the user's course progress
 * rows is paired with its course row, and the progress is attached to that course.
 */
package com.privira.app.course.loader;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func0;
import rx.Observable;

final class SubscribedCoursesCall implements Func0 {

    final LocalCourseStore owner;
    final String userId;

    SubscribedCoursesCall(LocalCourseStore owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public final Object call() {
        List<CourseEntity> combinedEntities = new ArrayList<>();
        // A null user id is queried as the empty string.
        List<CourseProgressEntity> progressEntities = ProgressCache.findCourseProgressList(userId == null ? "" : userId);
        for (CourseProgressEntity entity : progressEntities) {
            CourseEntity combined = ProgressCache.findCourse(entity.courseId());
            // Progress rows whose course row is missing are skipped, so the result can be shorter
            // than the progress list, or empty.
            if (combined == null) {
                continue;
            }
            combined.setCourseProgress(entity);
            combinedEntities.add(combined);
        }
        // Emits the whole list as a single item, in progress query order, even when it is empty.
        return Observable.just((Object) combinedEntities);
    }
}
