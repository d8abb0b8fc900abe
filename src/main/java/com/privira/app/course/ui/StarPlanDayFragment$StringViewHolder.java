package com.privira.app.course.ui;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

/**
 * Row for the section titles that bindCourse adds as plain String items. A StringParcelable would
 * fail the cast.
 */
class StarPlanDayFragment$StringViewHolder extends BaseViewHolder {
    final StarPlanDayFragment fragment;

    @Bind(R.id.textView)
    TextView textView;

    public StarPlanDayFragment$StringViewHolder(StarPlanDayFragment fragment, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_star_plan_label, parent, false));
        this.fragment = fragment;
    }
    @Override
    public final void bind(Object object, int position) {
        String text = (String) object;
        textView.setText(text);
    }
}
