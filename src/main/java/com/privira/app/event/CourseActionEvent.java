/*
 * Course event whose type code tells which action happened: 1 for added, 2 for deleted and 3 for
 * updated.
 */
package com.privira.app.event;

import com.privira.app.entity.course.CourseEntity;

public class CourseActionEvent {

    public CourseEntity course;
    /**
     * Set only by the matching static post method, so the value is always 1, 2 or 3.
     */
    public int type;

    private CourseActionEvent(CourseEntity course, int type) {
        this.course = course;
        this.type = type;
    }

    public static void postAdded(CourseEntity course) {
        EventPoster.post(new CourseActionEvent(course, 1));
    }

    public static void postDeleted(CourseEntity course) {
        EventPoster.post(new CourseActionEvent(course, 2));
    }

    public static void postUpdated(CourseEntity course) {
        EventPoster.post(new CourseActionEvent(course, 3));
    }
}
