package com.privira.app.activity;

import android.content.Context;

import java.util.Date;

/**
 * Builds the launch intent for CourseScheduleActivity_, with each value stored under a fixed extra
 * key.
 */
public final class CourseScheduleIntentBuilder extends org.androidannotations.api.a.a_2<CourseScheduleIntentBuilder> {

    public CourseScheduleIntentBuilder(Context context) {
        super(context, CourseScheduleActivity_.class);
    }

    public final CourseScheduleIntentBuilder setGender(String gender) {
        return super.a("gender", gender);
    }

    public final CourseScheduleIntentBuilder setLevel(String level) {
        // The extra key is the literal "lever", and the reading side must use that same string.
        return super.a("lever", level);
    }

    public final CourseScheduleIntentBuilder setPurpose(String purpose) {
        return super.a("purpose", purpose);
    }

    public final CourseScheduleIntentBuilder setDate(Date date) {
        return super.a("date", date);
    }

    public final CourseScheduleIntentBuilder setType(int type) {
        // The type extra selects the schedule flow; the course callback treats type 1 separately.
        return super.a("type", type);
    }

    public final CourseScheduleIntentBuilder setCourseId(String courseId) {
        // The course id is stored under the key "mCourseId".
        return super.a("mCourseId", courseId);
    }
}
