/*
 * Swaps a previously held course for its updated version. It removes the old id from the
 * subscribed ids and deletes the old course from ProgressCache, then adds the new id, puts the new
 * course in the memory cache, saves it and merges its progress.
 */
package com.privira.app.course;

import com.privira.app.course.loader.ProgressCache;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.MemoryCache;

import rx.functions.Action1;

final class CourseUpdateAction implements Action1 {
    final CourseManager owner;
    final CourseEntity previousEntity;

    CourseUpdateAction(CourseManager courseManager, CourseEntity courseEntity) {
        this.owner = courseManager;
        this.previousEntity = courseEntity;
    }
    @Override public final void call(Object object) {
        CourseEntity courseEntity = (CourseEntity) object;
        // Removing before adding matters when both ids are equal: remove followed by add leaves
        // the id present. The reverse order would leave it missing.
        this.owner.subscribedCourseIds.remove(this.previousEntity.id());
        ProgressCache.deleteCourse(this.previousEntity.id());
        this.owner.subscribedCourseIds.add(courseEntity.id());
        MemoryCache.put(courseEntity.id(), courseEntity);
        courseEntity.save();
        this.owner.progressCache.mergeCourseProgress(courseEntity.courseProgress());
    }
}
