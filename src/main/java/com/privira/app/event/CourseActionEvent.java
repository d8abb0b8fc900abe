package com.privira.app.event;

import com.privira.app.entity.course.CourseEntity;

public class CourseActionEvent {

    public CourseEntity course;
    public int type;

    private CourseActionEvent(CourseEntity course, int type) {
        this.course = course;
        this.type = type;
    }

    /**
     * Type codes are 1 to 3, one per post method; subscribers tell actions apart by type.
     */
    public static void postAdded(CourseEntity feed) {
        EventPoster.post(new CourseActionEvent(feed, 1));
    }

    public static void postDeleted(CourseEntity feed) {
        EventPoster.post(new CourseActionEvent(feed, 2));
    }

    public static void postUpdated(CourseEntity feed) {
        EventPoster.post(new CourseActionEvent(feed, 3));
    }
}
