package com.privira.app.course.ui;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.stopwatch.TimeFormatter;

import java.util.Locale;

class StarPlanWeekFragment$DayViewHolder extends BaseViewHolder {
    final StarPlanWeekFragment fragment;
    @Bind(R.id.textViewTitle)
     TextView textViewTitle;
    @Bind(R.id.textViewSubTitle)
     TextView textViewSubTitle;
    @Bind(R.id.textViewStatus)
     TextView textViewStatus;
    @Bind(R.id.rightArrow)
     View rightArrow;

     public StarPlanWeekFragment$DayViewHolder(StarPlanWeekFragment fragment, @NonNull ViewGroup parent)
    {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.star_plan_item_day, parent, false));
        this.fragment = fragment;
    }

     @Override
     public final void bind(Object object, int position)
    {
        WorkoutItem item = (WorkoutItem) object;
        object = item.workout;
        // Relax days show only the day number, hide the arrow and disable the row, but they still
        // get a click listener and a completion badge.
        if ("relax".equals(((WorkoutEntity)object).scheduleType())) {
            this.textViewTitle.setText("休息日");
            // The adapter position serves as the day number; because the header is at 0, the first
            // workout shows as day 1.
            this.textViewSubTitle.setText(String.format(Locale.US, "第%d天", new Object[] { Integer.valueOf(position) }));
            this.rightArrow.setVisibility(View.GONE);
            this.itemView.setEnabled(false);
        }
        else
        {
            this.textViewTitle.setText(((WorkoutEntity)object).name());
            Locale locale = Locale.US;
            Object[] args = new Object[3];
            args[0] = Integer.valueOf(position);
            args[1] = ((WorkoutEntity)object).count();
            TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
            args[2] = timeFormatter.toMinutes(((WorkoutEntity)object).duration());
            // Locale.US keeps the digits in ASCII; for example, day 2 with 8 moves and a 30-minute
            // duration fills all three fields.
            this.textViewSubTitle.setText(String.format(locale, "第%d天    %d个动作    %s分钟", args));
            this.rightArrow.setVisibility(View.VISIBLE);
            this.itemView.setEnabled(true);
        }
        // The status view is set on every bind so that recycled rows do not keep a stale badge.
        if (item.complete) {
            this.textViewStatus.setVisibility(View.VISIBLE);
        } else {
            this.textViewStatus.setVisibility(View.GONE);
        }
        this.itemView.setOnClickListener(new DayItemClickListener(this, (WorkoutEntity)object, position));
    }
}
