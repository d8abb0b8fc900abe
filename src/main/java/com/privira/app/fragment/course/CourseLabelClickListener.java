/*
 * Click handler for a course section label: opens the course list screen for that section's type
 * and reports a read statistic with the fragment's context.
 */
package com.privira.app.fragment.course;

import android.content.Intent;
import android.view.View;

import com.privira.app.util.statistic.StatisticReporter;

final class CourseLabelClickListener implements View.OnClickListener {

    final CourseHomeFragment.CourseLabelViewHolder holder;
    final CourseSectionHeader item;

    CourseLabelClickListener(CourseHomeFragment.CourseLabelViewHolder holder, CourseSectionHeader item) {
        this.holder = holder;

        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The section type captured when the label was bound decides which list opens.
        Intent intent = CourseListFragment.createIntent(holder.fragment.getContext(), item.sectionType);
        holder.fragment.startActivity(intent);
        StatisticReporter.reportRead(holder.fragment.getContext(), "", "");


    }

}
