/*
 * Creates WorkoutSetActionViewHolder instances for CourseAdapter's WorkoutSetEntity rows, passing
 * the adapter's detail activity to each holder.
 */
package com.privira.app.activity;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class WorkoutSetViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final CourseAdapter adapter;

    WorkoutSetViewHolderFactory(CourseAdapter adapter) {
        this.adapter = adapter;
    }

    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new WorkoutSetActionViewHolder(this.adapter.activity, parent);
    }
}
