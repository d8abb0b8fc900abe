/*
 * Handles a tap on a course card. It logs course use, then hands the navigator's result to the
 * fragment's subscribe, and CourseClickSubscriber starts the intent it yields.
 */
package com.privira.app.fragment.course;

import android.view.View;

import com.privira.app.course.CourseNavigator;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.util.statistic.StatisticReporter;

final class CourseClickListener implements View.OnClickListener {

    final CourseMarketHomeFragment.CourseViewHolder holder;
    final CourseEntity entity;

    CourseClickListener(CourseMarketHomeFragment.CourseViewHolder holder, CourseEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        // The course id goes through String.valueOf, and the last two statistic fields are empty
        // strings.
        StatisticReporter.reportCourseUse(holder.fragment.getContext(), String.valueOf(entity.id()), entity.courseType(), "", "");
        // The hosting activity serves both as the navigator's context and as the subscriber's
        // context.
        holder.fragment.subscribe(CourseNavigator.resolveIntent(holder.fragment.getActivity(), entity),
                new CourseClickSubscriber(this, holder.fragment.getActivity()));
    }
}
