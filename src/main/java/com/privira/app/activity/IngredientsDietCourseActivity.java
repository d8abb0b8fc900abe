/*
 * Diet course screen for the course with id "shopping". It supplies that id and a title to
 * BaseDietCourseActivity, and when handed a course it starts DietPlayActivity with it, using the
 * inherited activity reference.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;

import com.privira.app.R;
import com.privira.app.diet.entity.DietCourseEntitiy;

public class IngredientsDietCourseActivity extends BaseDietCourseActivity {

    /**
     * Sends an intent with no extras; the course is chosen by getCourseId, not by the caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, IngredientsDietCourseActivity.class));
    }

    @Override
    protected final String getCourseId() {
        return "shopping";
    }


    @Override
    protected final String getTitleText() {
        return getString(R.string.ingredients_diet_course);
    }

    @Override
    protected final void bindCourse(DietCourseEntitiy course) {
        DietPlayActivity.start(activity, course);
    }
}
