/*
 * Row for one workout day in CourseDetailFragment's list. Binding reads the fragment's
 * selectedIndex, currentIndex, count, workouts and statistics, and clicks change selectedIndex or
 * currentIndex and then rebind the whole list, so at most one row shows its horizontal list of
 * sets and one row is marked current.
 */
package com.privira.app.fragment.course;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.event.IntPayloadEvent;
import com.privira.app.entity.course.StatisticsWorkoutEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutSetEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.view.RecyclerView;

import java.util.ArrayList;

final class WorkoutDayViewHolder extends BaseViewHolder implements View.OnClickListener {

    final CourseDetailFragment fragment;

    public final LinearLayout itemContainer;

    public final TextView dayTimes;

    public final TextView actionCount;

    public final TextView coachTime;

    public final TextView workoutName;

    public final RecyclerView workoutList;

    public final ImageView lockStatus;

    public LinearLayout workoutListContainer;

    private WorkoutEntity workout;
    public WorkoutSetAdapter adapter;

    public TextView completeUserCount;
    /**
     * Owned by this holder and reused across binds; WorkoutSetAdapter reads this same list, not a
     * copy.
     */
    public ArrayList<WorkoutSetEntity> sets;
    /**
     * Row position from the last bind; onClick uses it.
     */
    private int position;

    @Override
    public final void bind(Object data, int position) {
        WorkoutEntity workoutEntity = this.workout = (WorkoutEntity) data;
        // Expanded row: the selected workout's sets are copied into sets and a new
        // WorkoutSetAdapter is attached on every bind.
        if(fragment.selectedIndex==position){
            workoutListContainer.setVisibility(View.VISIBLE);
            sets.clear();
            sets.addAll(fragment.workouts.get(fragment.selectedIndex).sets());
            adapter=new WorkoutSetAdapter(this,sets);
            workoutList.setAdapter(adapter);
        }else{
            workoutListContainer.setVisibility(View.GONE);
        }
        itemContainer.setTag(position);
        // Days count from 1, so position 0 shows day 1.
        dayTimes.setText(fragment.getString(R.string.day_times, position + 1));
        actionCount.setText(fragment.getString(R.string.action_count, workoutEntity.count()));
        workoutName.setText(workoutEntity.name());
        // Integer division truncates: a duration of 150 gives 2.
        coachTime.setText(fragment.getString(R.string.workout_total_duration, workoutEntity.duration()/60) + "");

        // Runs only when statistics is non-empty; it then needs an entry for every position, and a
        // null entry leaves the text unchanged.
        if (fragment.statistics.size() > 0) {
            StatisticsWorkoutEntity statisticsEntity = fragment.statistics.get(position);
            if (statisticsEntity != null) {
                completeUserCount.setText(fragment.getString(R.string.attend_user_count, statisticsEntity.completedUserCount()) + "");
            }
        }

        //是否是当前选中的卡片
        this.position=position;
        // Rows other than the current one are enabled up to position count inclusive and never
        // selected; with count 3, positions 0 to 3 are enabled and 4 onward disabled. The current
        // row is always enabled and selected.
        if(this.position!=fragment.currentIndex){
            lockStatus.setEnabled(position<=fragment.count);
            lockStatus.setSelected(false);
        }else{
           lockStatus.setEnabled(true);
           lockStatus.setSelected(true);
        }
        itemContainer.setOnClickListener(this);
        lockStatus.setOnClickListener(this);
    }

    /**
     * Inflates item_workout_progress_detail against the parent without attaching, leaving
     * attachment to the RecyclerView.
     */
    public WorkoutDayViewHolder(CourseDetailFragment courseDetailFragment, ViewGroup viewGroup) {
        this(courseDetailFragment, LayoutInflater.from(courseDetailFragment.getActivity())
                .inflate(R.layout.item_workout_progress_detail, viewGroup, false));
    }

    private WorkoutDayViewHolder(final CourseDetailFragment fragment, @NonNull View itemView) {
        super(itemView);
        this.fragment = fragment;

        itemContainer = (LinearLayout) itemView.findViewById(R.id.item_container);
        dayTimes = (TextView) itemView.findViewById(R.id.day_times);
        workoutName = (TextView) itemView.findViewById(R.id.workout_name);
        actionCount = (TextView) itemView.findViewById(R.id.action_count);
        coachTime = (TextView) itemView.findViewById(R.id.coach_time);
        workoutListContainer = (LinearLayout) itemView.findViewById(R.id.detail_workout_list_container);
        completeUserCount = (TextView) itemView.findViewById(R.id.complete_user_count);
        workoutList = (RecyclerView) itemView.findViewById(R.id.detail_workout_list);
        lockStatus= (ImageView) itemView.findViewById(R.id.lock_status);

        sets = new ArrayList<>();
        // The row's sets scroll sideways.
        workoutList.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public final void onClick(View view) {
        switch(view.getId()){
            case R.id.item_container:
                // Tapping an open row collapses it by setting selectedIndex to -1; tapping a
                // closed row opens it, and the rebind closes any other.
                if(workoutListContainer.getVisibility()==View.VISIBLE){
                    fragment.selectedIndex=-1;
                }else {
                    fragment.selectedIndex=position;
                }
                ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
                break;
            case R.id.lock_status:
                // Marks this row current, rebinds so the old current row loses its selected state,
                // then posts the new index.
                fragment.currentIndex=position;
                ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
                IntPayloadEvent.post(fragment.currentIndex);
                break;
            default:break;
        }
    }

}
