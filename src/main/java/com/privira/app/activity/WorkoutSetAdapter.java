/*
 * Adapter over a workout's sets that chooses the row type by item class. Sets of type relax are
 * wrapped in WorkoutSetModelWrapper so the rest factory builds them, and all other sets go to the
 * exercise factory. A new wrapper is created on every getItem call rather than stored.
 */
package com.privira.app.activity;

import com.privira.app.entity.course.WorkoutSetEntity;
import com.privira.app.entity.course.extra.WorkoutSetModelWrapper;
import com.privira.app.foundation.RecyclerListAdapter;

import java.util.List;

final class WorkoutSetAdapter extends RecyclerListAdapter {

    final CourseDetailSingleActivity activity;

    private List<WorkoutSetEntity> sets;

    /**
     * Keeps a reference to the list passed in, unchecked from a raw List.
     */
    public WorkoutSetAdapter(CourseDetailSingleActivity activity, List sets) {
        this.activity = activity;

        // Registration maps the item classes returned by getItem to factories: an entity gets an
        // exercise row and a wrapper gets a rest row.
        registerFactory(WorkoutSetEntity.class, new RepActionViewHolderFactory(this));
        registerFactory(WorkoutSetModelWrapper.class, new RelaxViewHolderFactory(this));

        this.sets = sets;
    }

    @Override
    public final Object getItem(int pos) {
        // type() must be non-null. For example, a list of rep, relax, rep yields entity, wrapper,
        // entity.
        return sets.get(pos).type().equals("relax")
                ? new WorkoutSetModelWrapper(sets.get(pos))
                : sets.get(pos);
    }

    @Override
    public final int getItemCount() {
        return sets.size();
    }
}
