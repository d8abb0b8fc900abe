/*
 * Builds the WorkoutViewHolder and passes it the adapter's fragment. StarPlanDayAdapter registers
 * this factory for WorkoutSetItem entries, so each workout set row uses this holder.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class WorkoutViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final StarPlanDayAdapter adapter;

    WorkoutViewHolderFactory(final StarPlanDayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(final ViewGroup viewGroup) {
        return new StarPlanDayFragment.WorkoutViewHolder(this.adapter.fragment, viewGroup);
    }
}
