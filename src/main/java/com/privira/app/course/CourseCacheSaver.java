/*
 * Side-effect step that first puts each emitted course into the in-memory cache under the captured
 * course id. It then writes the course to the database through its DBFlow save.
 */
package com.privira.app.course;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.MemoryCache;

import rx.functions.Action1;

final class CourseCacheSaver implements Action1 {

    final CourseManager owner;
    final String courseId;

    CourseCacheSaver(CourseManager owner, String courseId) {
        this.owner = owner;
        this.courseId = courseId;
    }

    @Override
    public final void call(Object course) {
        BaseModel courseEntity = (CourseEntity) course;
        MemoryCache.put(courseId, courseEntity);
        courseEntity.save();
    }
}
