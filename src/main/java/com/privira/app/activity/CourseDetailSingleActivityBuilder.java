/*
 * Fluent intent builder for the course detail screen. Each setter stores one value as an intent
 * extra under a fixed key and returns the builder for chaining. startForResult launches the screen
 * for a result when the context is an Activity, and otherwise starts it plainly, because only an
 * Activity can receive a result.
 */
package com.privira.app.activity;

import android.content.Context;

import com.privira.app.entity.course.CourseEntity;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import java.util.Date;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final  class CourseDetailSingleActivityBuilder extends ActivityIntentBuilder<CourseDetailSingleActivityBuilder> {

    public CourseDetailSingleActivityBuilder(Context context) {
        // The intent targets CourseDetailSingleActivity_, which is the class that is actually
        // launched.
        super(context, CourseDetailSingleActivity_.class);
    }

    public final CourseDetailSingleActivityBuilder setCourseData(CourseEntity courseEntity) {
        // The extra key strings are names inside the intent, so changing one changes the key under
        // which the value is stored.
        return extra("mCourseData", courseEntity);
    }

    public final CourseDetailSingleActivityBuilder setCourseId(String courseId) {
        return extra("mCourseId", courseId);
    }

    public final CourseDetailSingleActivityBuilder setScheduleDate(Date scheduleDate) {
        return extra("mScheduleDate", scheduleDate);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // From a non-Activity context, requestCode is dropped and no result comes back.
        // lastOptions is passed in both branches.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
