/*
 * Intent builder for the course schedule screen: each setter stores one extra under a fixed key
 * and returns the builder for chaining, and startForResult launches the built intent.
 */
package com.privira.app.activity;

import android.content.Context;

import java.util.Date;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class CourseScheduleIntentBuilder extends ActivityIntentBuilder<CourseScheduleIntentBuilder> {

    public CourseScheduleIntentBuilder(Context context) {
        super(context, CourseScheduleActivity_.class);
    }

    public final CourseScheduleIntentBuilder setGender(String gender) {
        return super.extra("gender", gender);
    }

    public final CourseScheduleIntentBuilder setLevel(String level) {
        // The level is stored under the key "lever", so the receiving screen must read that exact
        // key.
        return super.extra("lever", level);
    }

    public final CourseScheduleIntentBuilder setPurpose(String purpose) {
        return super.extra("purpose", purpose);
    }

    public final CourseScheduleIntentBuilder setDate(Date date) {
        return super.extra("date", date);
    }

    public final CourseScheduleIntentBuilder setType(int type) {
        return super.extra("type", type);
    }

    public final CourseScheduleIntentBuilder setCourseId(String courseId) {
        // The course id is stored under the key "mCourseId".
        return super.extra("mCourseId", courseId);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Only an Activity context can get a result back, so any other context starts the screen
        // plainly and requestCode is dropped; lastOptions is passed in both cases.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
