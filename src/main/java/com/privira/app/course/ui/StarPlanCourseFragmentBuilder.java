/*
 * build() returns the annotation subclass rather than the base fragment, so its injection code
 * runs, and attaches the arguments bundle collected by the builder.
 */
package com.privira.app.course.ui;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Builds the course detail fragment (StarPlanCourseFragment_) with its arguments.
 */
public final class StarPlanCourseFragmentBuilder extends FragmentBuilder<StarPlanCourseFragmentBuilder, StarPlanCourseFragment> {

    @Override
    public StarPlanCourseFragment build() {
        StarPlanCourseFragment_ fragment_ = new StarPlanCourseFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}
