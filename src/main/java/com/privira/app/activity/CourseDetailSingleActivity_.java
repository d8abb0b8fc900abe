package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.privira.app.entity.course.CourseEntity;

import java.util.Date;

/**
 * The activity to start: reads the extras the builder wrote before the screen is set up.
 */
public final class CourseDetailSingleActivity_ extends CourseDetailSingleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectExtras();
        super.onCreate(savedInstanceState);
    }

    public static CourseDetailSingleActivityBuilder builder(Context context) {
        return new CourseDetailSingleActivityBuilder(context);
    }

    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("mCourseData")) {
                mCourseData = (CourseEntity) extras.getParcelable("mCourseData");
            }
            if (extras.containsKey("mCourseId")) {
                mCourseId = extras.getString("mCourseId");
            }
            if (extras.containsKey("mScheduleDate")) {
                mScheduleDate = (Date) extras.getSerializable("mScheduleDate");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }
}
