/*
 * Feeds the course detail list by reading the items and their count straight from the fragment's
 * workouts list, keeping no copy of its own; WorkoutEntity items get holders from the factory
 * registered here.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class WorkoutAdapter extends RecyclerListAdapter {

    final CourseDetailFragment fragment;

    WorkoutAdapter(CourseDetailFragment hostFragment) {
        super();
        fragment = hostFragment;
        registerFactory(WorkoutEntity.class, new WorkoutViewHolderFactory(this));
    }

    @Override
    public final Object getItem(int position) {
        return fragment.workouts.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragment.workouts.size();
    }
}
