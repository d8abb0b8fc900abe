/*
 * Row for one workout in the course's list, with an expandable horizontal list of its sets. The
 * expansion state is kept in the activity's expandedPosition. A tap stores this row's adapter
 * position, or -1 if the row was open, and then notifies the whole activity adapter, so every row
 * rebinds and only the matching one expands. When expanded, the row copies that workout's sets
 * into its own list and attaches a new WorkoutSetAdapter.
 */
package com.privira.app.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutSetEntity;
import com.privira.app.foundation.BaseViewHolder;

import java.util.ArrayList;

public final class WorkoutViewHolder extends BaseViewHolder implements View.OnClickListener {

    final CourseDetailSingleActivity activity;

    private final View itemContainer;

    private final TextView dayTimesText;

    private final TextView actionCountText;

    private final TextView workoutNameText;

    private final TextView coachTimeText;

    private ImageView arrowImage;

    private LinearLayout listContainer;

    private final RecyclerView workoutList;

    private WorkoutSetAdapter adapter;

    private ArrayList<WorkoutSetEntity> sets;

    @Override
    public final void bind(Object data, int position) {
        WorkoutEntity workout = (WorkoutEntity) data;

        // A value of -1 matches no position, so every row collapses.
        if (activity.expandedPosition == position) {
            listContainer.setVisibility(View.VISIBLE);
            arrowImage.setImageResource(R.drawable.ic_arrow_up);
            sets.clear();
            // Uses expandedPosition - 1, so adapter positions run one ahead of workout indices:
            // position 1 shows workouts.get(0).
            sets.addAll(activity.workouts.get(activity.expandedPosition - 1).sets());
            // A new adapter is created on every expanded bind, over this holder's reused sets
            // list.
            adapter = new WorkoutSetAdapter(activity, sets);
            workoutList.setAdapter(adapter);
        } else {
            // Stops any ongoing scroll of the inner list before it is hidden.
            workoutList.stopScroll();
            listContainer.setVisibility(View.GONE);
            arrowImage.setImageResource(R.drawable.ic_arrow_down);
            adapter = null;
        }

        // The day label uses the raw adapter position, so position 3 shows day 3, consistent with
        // the offset above.
        dayTimesText.setText(activity.getString(R.string.day_times, position));

        actionCountText.setText(activity.getString(R.string.action_count, workout.count()));
        workoutNameText.setText(workout.name());
        // The duration is divided by 60 before it goes into the total-duration format.
        coachTimeText.setText(
                String.valueOf(activity.getString(R.string.workout_total_duration,
                        (workout.duration() / 60))));
        itemContainer.setOnClickListener(this);
    }

    public WorkoutViewHolder(CourseDetailSingleActivity activity, ViewGroup parent) {
        this(activity, LayoutInflater.from(activity.activity).inflate(R.layout.item_workout_detail, parent, false));
    }

    private WorkoutViewHolder(CourseDetailSingleActivity activity, @NonNull View v) {
        super(v);

        this.activity = activity;

        itemContainer = v.findViewById(R.id.item_container);
        dayTimesText = (TextView) v.findViewById(R.id.day_times);
        actionCountText = (TextView) v.findViewById(R.id.action_count);
        workoutNameText = (TextView) v.findViewById(R.id.workout_name);
        coachTimeText = (TextView) v.findViewById(R.id.coach_time);
        arrowImage = (ImageView) v.findViewById(R.id.ivArrow);
        listContainer = (LinearLayout) v.findViewById(R.id.detail_workout_list_container);
        workoutList = (RecyclerView) v.findViewById(R.id.detail_workout_list);
        workoutList.setLayoutManager(new LinearLayoutManager(activity.activity, LinearLayoutManager.HORIZONTAL, false));
        // One sets list per holder, cleared and refilled on each expanded bind.
        sets = new ArrayList<>();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_container:
                // Current visibility decides the toggle: an open row sets -1 to close, and a
                // closed row stores its own position, which also closes any other open row.
                if (listContainer.getVisibility() == View.VISIBLE) {
                    activity.expandedPosition = -1;
                } else {
                    activity.expandedPosition = getAdapterPosition();
                }
                // Full notify so the previously expanded row also rebinds and collapses.
                activity.getAdapter().notifyDataSetChanged();
                break;
        }
    }
}
