/*
 * WorkoutAdapter registers this factory for WorkoutEntity items, and each call builds a
 * WorkoutDayViewHolder for the adapter's host fragment and the given parent.
 */
package com.privira.app.fragment.course;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class WorkoutViewHolderFactory implements ViewHolderFactory {

    final WorkoutAdapter adapter;

    WorkoutViewHolderFactory(WorkoutAdapter workoutAdapter) {
        adapter = workoutAdapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new WorkoutDayViewHolder(adapter.fragment, parent);
    }
}
