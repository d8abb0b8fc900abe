package com.privira.app.activity;

import android.content.Context;

import com.privira.app.entity.course.CourseEntity;

import org.androidannotations.api.a.a_2;

import java.util.Date;

/**
 * Fills the activity's extras. Each key must match the name the activity reads, or that value
 * arrives missing.
 */
public final  class CourseDetailSingleActivityBuilder extends a_2<CourseDetailSingleActivityBuilder> {

    public CourseDetailSingleActivityBuilder(Context context) {
        super(context, CourseDetailSingleActivity_.class);
    }

    public final CourseDetailSingleActivityBuilder setCourseData(CourseEntity courseEntity) {
        return a("mCourseData", courseEntity);
    }

    public final CourseDetailSingleActivityBuilder setCourseId(String courseId) {
        return a("mCourseId", courseId);
    }

    public final CourseDetailSingleActivityBuilder setScheduleDate(Date scheduleDate) {
        return a("mScheduleDate", scheduleDate);
    }
}
