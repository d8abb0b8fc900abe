/*
 * Draws a rest-period row in the course detail list by inflating the relax item layout and filling
 * its seconds label with the item's duration through a format string of the host fragment.
 */
package com.privira.app.fragment.course;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.entity.course.extra.WorkoutSetModelWrapper;
import com.privira.app.foundation.BaseViewHolder;

final class RelaxViewHolder extends BaseViewHolder {

    public final TextView secondsView;

    private final CourseDetailFragment fragment;

    private RelaxViewHolder(CourseDetailFragment workoutDetailFragment, @NonNull View itemView) {
        super(itemView);
        fragment = workoutDetailFragment;
        secondsView = (TextView) itemView.findViewById(R.id.relax_sec);
    }

    /**
     * Inflates the row with the host activity's inflater without attaching it to parent, which
     * RecyclerView requires, and hands it to the private constructor.
     */
    public RelaxViewHolder(CourseDetailFragment hostFragment, ViewGroup parent) {
        this(hostFragment,
                LayoutInflater.from(hostFragment.getActivity()).inflate(R.layout.item_workoutset_detail_rep_relax,
                        parent, false));
    }

    @Override
    public final void bind(Object item, int groupPosition) {
        // The item must be a WorkoutSetModelWrapper or the cast throws, and groupPosition is not
        // used.
        WorkoutSetModelWrapper entity = (WorkoutSetModelWrapper) item;
        secondsView.setText(fragment.getString(R.string.format_relax_seconds, entity.duration()));
    }

}
