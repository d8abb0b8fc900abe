/*
 * Holds one course cell in the program grid and, when tapped, hands the matching workout progress
 * to the check-in screen. The constructor inflates the course layout and registers the holder as
 * its own click listener; ProgramAdapter fills in the name, score and image views. On a click the
 * holder reads the entity from the fragment's workoutProgresses, writes it into the fragment's
 * shared transmission with the course program name and a special edit type, and then starts
 * CheckinHandleActivity.
 */
package com.privira.app.fragment.checkin;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.checkin.CheckinHandleActivity;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.view.PicassoView;

final class CourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final ProgramFragment fragment;
    public PicassoView imageView;
    public TextView nameView;
    public TextView scoreView;

    public CourseViewHolder(ProgramFragment fragment, ViewGroup parent) {
        this(fragment, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program_course, parent, false));
    }

    private CourseViewHolder(ProgramFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        itemView.setOnClickListener(this);
        nameView = (TextView) itemView.findViewById(R.id.name);
        scoreView = (TextView) itemView.findViewById(R.id.score);
        imageView = (PicassoView) itemView.findViewById(R.id.view_tag);
    }

    /**
     * Position minus one works as an index because workoutProgresses lists entities in the same
     * order as the course rows that loadItems builds from it.
     */
    @Override
    public final void onClick(View v) {
        // Courses follow the first title row
        WorkoutProgressEntity entity = fragment.workoutProgresses.get(getAdapterPosition() - 1);
        fragment.transmission.setWorkoutProgress(entity);
        fragment.transmission.setProgramName(fragment.getString(R.string.program_course));
        // The special edit type set here marks a course check-in, as opposed to the traditional
        // type that ProgramFragment.openCheckin sets.
        fragment.transmission.setCheckinEditType("type_edit_special");
        CheckinHandleActivity.start(fragment.getActivity(), fragment.transmission);
    }
}
