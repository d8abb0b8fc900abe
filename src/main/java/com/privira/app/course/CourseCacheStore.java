/*
 * Side-effect step that puts each emitted course into the in-memory cache under the captured
 * course id; unlike CourseCacheSaver, it writes nothing to the database.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.MemoryCache;

import rx.functions.Action1;

final class CourseCacheStore implements Action1 {

    final CourseManager owner;
    final String courseId;

    CourseCacheStore(CourseManager owner, String courseId) {
        this.owner = owner;
        this.courseId = courseId;
    }

    @Override
    public final void call(Object course) {
        CourseEntity courseEntity = (CourseEntity) course;
        MemoryCache.put(courseId, courseEntity);
    }
}
