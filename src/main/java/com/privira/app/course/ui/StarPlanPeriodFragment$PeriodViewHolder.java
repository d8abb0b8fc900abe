package com.privira.app.course.ui;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.course.CourseManager;
import com.privira.app.entity.course.WorkoutPeriodEntity;
import com.privira.app.foundation.BaseViewHolder;

import java.util.Locale;

class StarPlanPeriodFragment$PeriodViewHolder extends BaseViewHolder {
    final StarPlanPeriodFragment fragment;
    @Bind(R.id.textViewTitle)
     TextView textViewTitle;
    @Bind(R.id.textViewSubTitle)
     TextView textViewSubTitle;

     public StarPlanPeriodFragment$PeriodViewHolder(StarPlanPeriodFragment fragment, @NonNull ViewGroup parent)
    {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.star_plan_item_oeriod, parent
                , false));
        this.fragment = fragment;
    }

     @Override
     public final void bind(Object object, int position)
    {
        PeriodItem item = (PeriodItem) object;
        // The parameter is reused to hold the period for the rest of this method.
        object = item.period;
        this.textViewTitle.setText(((WorkoutPeriodEntity)object).getName());
        // Completion counts are shown only for subscribed courses, as in "Week 1" followed by
        // "2/5"; the counts stay zero if progress was missing.
        if (CourseManager.getInstance().isSubscribed(this.fragment.courseId)) {
            this.textViewSubTitle.setText(String.format(Locale.US, "%s%d/%d 训练已完成", new Object[] { ((WorkoutPeriodEntity)object).getLabel(), Integer.valueOf(item.completedCount), Integer.valueOf(item.totalCount) }));
        }
        else
            this.textViewSubTitle.setText(((WorkoutPeriodEntity)object).getLabel());
        // A fresh listener is set on every bind because holders are recycled for other positions.
        this.itemView.setOnClickListener(new PeriodClickListener(this, position));
    }
}
