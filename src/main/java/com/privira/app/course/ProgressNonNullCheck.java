/*
 * Predicate that returns true for a non-null course progress entry and false for null, so null
 * results from an earlier mapping step can be filtered out.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseProgressEntity;

import rx.functions.Func1;

final class ProgressNonNullCheck implements Func1 {
    final CourseManager owner;

    ProgressNonNullCheck(CourseManager courseManager) {
        this.owner = courseManager;
    }
    @Override public final Object call(Object object) {
        CourseProgressEntity courseProgressEntity = (CourseProgressEntity) object;
        return courseProgressEntity != null;
    }
}
