/*
 * Subclass that copies the @Extra fields of CourseScheduleActivity from the launching intent's
 * extras and hands out the builder used by createIntent.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Date;

/**
 * The activity to start: reads the extras the builder wrote before the screen is set up.
 */
public final class CourseScheduleActivity_ extends CourseScheduleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, which reads mCourseId, gender, lever, purpose and date
        // to choose and start the load.
        injectExtras();
        super.onCreate(savedInstanceState);
    }

    public static CourseScheduleIntentBuilder builder(Context context) {
        return new CourseScheduleIntentBuilder(context);
    }

    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        // Each field is set only when its key is present, so a missing key keeps the field's
        // current value; with no extras, nothing changes.
        if (extras != null) {
            if (extras.containsKey("gender")) {
                gender = extras.getString("gender");
            }
            if (extras.containsKey("lever")) {
                lever = extras.getString("lever");
            }
            if (extras.containsKey("purpose")) {
                purpose = extras.getString("purpose");
            }
            if (extras.containsKey("date")) {
                date = (Date) extras.getSerializable("date");
            }
            if (extras.containsKey("type")) {
                type = extras.getInt("type");
            }
            if (extras.containsKey("mCourseId")) {
                mCourseId = extras.getString("mCourseId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras whenever a new intent is set on the activity.
        injectExtras();
    }
}
