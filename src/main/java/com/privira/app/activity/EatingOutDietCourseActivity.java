/*
 * Supplies the eating-out diet course to BaseDietCourseActivity: the fixed course id "diningout",
 * the out_diet_course title, and playback of a selected course in DietPlayActivity.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;

import com.privira.app.R;
import com.privira.app.diet.entity.DietCourseEntitiy;

public class EatingOutDietCourseActivity extends BaseDietCourseActivity {

    public static void start(Context context) {
        // 外出动力课
        context.startActivity(new Intent(context, EatingOutDietCourseActivity.class));
    }

    @Override
    protected final String getCourseId() {
        return "diningout";
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.out_diet_course);
    }

    @Override
    protected final void bindCourse(DietCourseEntitiy dietCourse) {
        // Opens the given course in the video player screen.
        DietPlayActivity.start(activity, dietCourse);
    }
}
