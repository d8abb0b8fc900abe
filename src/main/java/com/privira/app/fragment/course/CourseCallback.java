package com.privira.app.fragment.course;

import com.octo.android.robospice.c.a.e;
import com.octo.android.robospice.e.a.c_2;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.RecyclerListAdapter;

/**
 * Refreshes the workout list from a course request. Failures are ignored and the current list
 * stays.
 */
final class CourseCallback implements c_2 {

    final CourseDetailFragment fragment;

    CourseCallback(CourseDetailFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void a(e spiceException) {
    }

    @Override
    public final void a(Object obj) {
        CourseEntity entity = (CourseEntity) obj;
        if (entity != null) {
            fragment.workouts.clear();
            // The list is cleared and refilled in place, because the adapter reads it from the
            // fragment.
            fragment.workouts.addAll(entity.workouts());
            ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
        }
    }

}
