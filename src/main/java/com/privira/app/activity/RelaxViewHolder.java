/*
 * Row for a rest entry in the set list. It shows the rest duration through a seconds format
 * string. It binds WorkoutSetModelWrapper items, which WorkoutSetAdapter creates for sets whose
 * type is relax.
 */
package com.privira.app.activity;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.entity.course.extra.WorkoutSetModelWrapper;
import com.privira.app.foundation.BaseViewHolder;

final class RelaxViewHolder extends BaseViewHolder {

    final CourseDetailSingleActivity activity;

    public final TextView relaxSecText;

    @Override
    public final void bind(Object data, int pos) {
        WorkoutSetModelWrapper workoutSetModelWrapper = (WorkoutSetModelWrapper) data;
        relaxSecText.setText(activity.getString(R.string.format_relax_seconds,
                workoutSetModelWrapper.duration()));
    }

    public RelaxViewHolder(CourseDetailSingleActivity activity, ViewGroup parent) {
        // Inflates the rest layout with attachToRoot false, because RecyclerView attaches item
        // views itself.
        this(activity, LayoutInflater.from(activity.activity).inflate(R.layout.item_workoutset_detail_rep_relax, parent, false));
    }

    private RelaxViewHolder(CourseDetailSingleActivity activity, @NonNull View view) {
        super(view);

        this.activity = activity;
        relaxSecText = (TextView) view.findViewById(R.id.relax_sec);
    }
}
