/*
 * Non-sticky event pairing a course with a date. Both are held by reference, so later changes to
 * that Date object show through the event.
 */
package com.privira.app.event;

import com.privira.app.entity.course.CourseEntity;

import java.util.Date;

public class CourseDateEvent {

    public CourseEntity course;

    public Date date;

    private CourseDateEvent(CourseEntity course, Date date) {
        this.course = course;
        this.date = date;
    }

    public static void post(CourseEntity course, Date date) {
        EventPoster.post(new CourseDateEvent(course, date));
    }
}
