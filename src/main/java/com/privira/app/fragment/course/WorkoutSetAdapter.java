/*
 * Adapter for one expanded workout day's sets, reading the list owned by its WorkoutDayViewHolder.
 * Factories are registered per item class, and getItem picks the class: sets of type relax come
 * back as a new WorkoutSetModelWrapper on each call, others as the WorkoutSetEntity itself.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.WorkoutSetEntity;
import com.privira.app.entity.course.extra.WorkoutSetModelWrapper;
import com.privira.app.foundation.RecyclerListAdapter;

import java.util.List;

final class WorkoutSetAdapter extends RecyclerListAdapter{

    private List<WorkoutSetEntity> sets;
    final WorkoutDayViewHolder detailHolder;

    public WorkoutSetAdapter(WorkoutDayViewHolder workoutDayViewHolder, List sets) {
        this.registerFactory(WorkoutSetEntity.class,new WorkoutSetViewHolderFactory(this));
        this.registerFactory(WorkoutSetModelWrapper.class,new WorkoutRelaxViewHolderFactory(this));
        this.sets=sets;
        this.detailHolder=workoutDayViewHolder;
    }

    @Override
    public final int getItemCount() {
        return sets.size();
    }

    @Override
    public final Object getItem(int position) {
        // A set whose type is null throws here.
        if (sets.get(position).type().equals("relax")) {
            return new WorkoutSetModelWrapper(sets.get(position));
        }else{
            return sets.get(position);
        }
    }
}
