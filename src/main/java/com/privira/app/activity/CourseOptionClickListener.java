/*
 * Click handler for one filter option: it records the key on the filter activity, returns it to
 * the caller as the "arg_selected_filter" extra with RESULT_OK, and closes that activity.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the chosen option's key to the caller and closes the filter.
 */
final class CourseOptionClickListener implements View.OnClickListener {
    final FilterCourseActionActivity activity;
    final String key;

    CourseOptionClickListener(FilterCourseActionActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onClick(View v) {
        activity.selectedFilter = key;
        Intent data = new Intent();
        data.putExtra("arg_selected_filter", key);
        // The result is set before finish so that the caller receives it.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
