package com.privira.app.course.ui;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.view.FolderTextView;

/**
 * Row with the course name and its overview instruction, read from the fragment rather than from
 * the bound item.
 */
class StarPlanDayFragment$SinglePlanDesViewHolder extends BaseViewHolder {
    final StarPlanDayFragment fragment;

    @Bind(R.id.textViewTitle)
    TextView textViewTitle;

    @Bind(R.id.textViewDescription)
    FolderTextView textViewDescription;

    public StarPlanDayFragment$SinglePlanDesViewHolder(StarPlanDayFragment fragment, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_star_single_plan_des, parent, false));
        this.fragment = fragment;
    }
    @Override
    public final void bind(Object object, int position) {
        // Needs the fragment's course to be loaded before binding.
        textViewTitle.setText(fragment.course.name());
        textViewDescription.setText(fragment.course.overviewInstruction());
    }
}
