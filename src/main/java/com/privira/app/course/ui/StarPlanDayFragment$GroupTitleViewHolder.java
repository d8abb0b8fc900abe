package com.privira.app.course.ui;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

/**
 * Row for a group title; expects StarPlanDayParams items.
 */
class StarPlanDayFragment$GroupTitleViewHolder extends BaseViewHolder {
    final StarPlanDayFragment fragment;

    @Bind(R.id.textViewIndex)
    TextView textViewIndex;

    @Bind(R.id.textViewTitle)
    TextView textViewTitle;

    @Bind(R.id.viewSuperGroup)
    ImageView viewSuperGroup;

    public StarPlanDayFragment$GroupTitleViewHolder(StarPlanDayFragment fragment, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_star_plan_day_group_title, parent, false));
        this.fragment = fragment;
    }
    @Override
    public final void bind(Object object, int position) {
        StarPlanDayParams params = (StarPlanDayParams) object;
        // count is the zero-based group index within its part, shown from 1. flag marks a super
        // group and shows its icon.
        textViewIndex.setText(String.valueOf(params.count + 1));
        viewSuperGroup.setVisibility(params.flag ? View.VISIBLE : View.GONE);
        textViewTitle.setText(params.label);
    }
}
