package com.privira.app.course.ui;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Builds the course detail fragment (StarPlanCourseDetailFragment) with its arguments.
 */
public final class StarPlanCourseFragmentBuilder extends FragmentBuilder<StarPlanCourseFragmentBuilder, StarPlanCourseFragment> {

    @Override
    public StarPlanCourseFragment build() {
        StarPlanCourseDetailFragment fragment_ = new StarPlanCourseDetailFragment();
        fragment_.setArguments(args);
        return fragment_;
    }
}
