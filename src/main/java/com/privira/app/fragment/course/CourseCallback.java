/*
 * Listens for the plain course request that CourseLoadSubscriber sends, and on success puts the
 * loaded course's workouts into the fragment's list and redraws the adapter; a failure leaves the
 * list as it was.
 */
package com.privira.app.fragment.course;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class CourseCallback implements RequestListener {

    final CourseDetailFragment fragment;

    CourseCallback(CourseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
    }

    @Override
    public final void onRequestSuccess(Object result) {
        CourseEntity entity = (CourseEntity) result;
        if (entity != null) {
            // Cleared and refilled in place rather than reassigned, because WorkoutAdapter reads
            // fragment.workouts on every call.
            fragment.workouts.clear();
            fragment.workouts.addAll(entity.workouts());
            ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
        }
    }

}
