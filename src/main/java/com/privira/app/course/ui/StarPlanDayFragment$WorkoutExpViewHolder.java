package com.privira.app.course.ui;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.view.FolderTextView;

/**
 * Row for the workout postscript. bindCourse only adds it when the postscript is not empty.
 */
class StarPlanDayFragment$WorkoutExpViewHolder extends BaseViewHolder {
    final StarPlanDayFragment fragment;

    @Bind(R.id.textView)
    FolderTextView textView;

    public StarPlanDayFragment$WorkoutExpViewHolder(StarPlanDayFragment fragment, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_star_plan_day_exp, parent, false));
        this.fragment = fragment;
    }
    @Override
    public final void bind(Object object, int position) {
        // Reads the text from the fragment's workout; the bound item itself is not used.
        textView.setText(fragment.workout.getPostscript());
    }
}
