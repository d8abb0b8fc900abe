/*
 * Creates a RelaxViewHolder for set items that WorkoutSetAdapter returns wrapped in
 * WorkoutSetModelWrapper, reaching CourseDetailFragment through the adapter's owning
 * WorkoutDayViewHolder.
 */
package com.privira.app.fragment.course;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class WorkoutRelaxViewHolderFactory implements ViewHolderFactory<BaseViewHolder>{
    final WorkoutSetAdapter adapter;

    WorkoutRelaxViewHolderFactory(WorkoutSetAdapter adapter) {
        this.adapter=adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        return new RelaxViewHolder(adapter.detailHolder.fragment,viewGroup);
    }
}
