/*
 * Typed cached request for a list of course entities that holds the creating course manager. It
 * adds no behaviour of its own.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.reflect.CachedRequest;

import java.util.List;

final class CourseListCallback extends CachedRequest<List<CourseEntity>> {
    final CourseManager owner;

    CourseListCallback(CourseManager courseManager) {
        super();
        this.owner = courseManager;
    }
}
