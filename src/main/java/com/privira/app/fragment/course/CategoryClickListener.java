/*
 * Handles a tap on a course category. It reports page and read statistics, then opens a generic
 * single-fragment activity that hosts the category fragment for the tapped entity.
 */
package com.privira.app.fragment.course;

import android.content.Intent;
import android.view.View;

import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.entity.course.CourseHomeCategoryEntity;
import com.privira.app.util.statistic.StatisticReporter;

final class CategoryClickListener implements View.OnClickListener {

    final CourseMarketHomeFragment.CategoryViewHolder holder;
    final CourseHomeCategoryEntity entity;

    CategoryClickListener(CourseMarketHomeFragment.CategoryViewHolder holder, CourseHomeCategoryEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        StatisticReporter.reportPage("");
        // String.valueOf turns a null category name into the text "null" instead of throwing.
        StatisticReporter.reportRead(holder.fragment.getContext(), "", String.valueOf(entity.getName()));
        // Hosts CourseCategoryFragment_ and passes the arguments that
        // CourseCategoryFragment.createArguments builds from the tapped category.
        holder.fragment.startActivity(SimpleSingleFragmentActivity.newIntent(
                                holder.fragment.getContext(),
                                CourseCategoryFragment_.class,
                                CourseCategoryFragment.createArguments(entity)));
    }
}
