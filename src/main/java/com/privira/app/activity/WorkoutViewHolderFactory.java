/*
 * Creates WorkoutViewHolder instances for CourseAdapter's WorkoutEntity rows, passing the
 * adapter's detail activity to each holder.
 */
package com.privira.app.activity;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class WorkoutViewHolderFactory implements ViewHolderFactory {
    final CourseAdapter adapter;

    WorkoutViewHolderFactory(CourseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new WorkoutViewHolder(this.adapter.activity, parent);
    }
}
