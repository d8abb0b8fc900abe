/*
 * Map step that passes each received course, with the schedule post data fixed at construction, to
 * the owner's resubscribeSchedule. It returns that result unchanged.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.SchedulePostData;

import rx.functions.Func1;

public final class SchedulePostMapper implements Func1 {
    final CourseManager owner;
    final SchedulePostData postData;

    public SchedulePostMapper(CourseManager courseManager, SchedulePostData schedulePostData) {
        this.owner = courseManager;
        this.postData = schedulePostData;
    }
    @Override public final Object call(Object object) {
        CourseEntity courseEntity = (CourseEntity) object;
        return this.owner.resubscribeSchedule(courseEntity, this.postData);
    }
}
