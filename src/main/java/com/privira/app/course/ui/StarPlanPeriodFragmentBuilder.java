/*
 * Creates a StarPlanPeriodFragment_ and hands it the builder's argument bundle, which its onCreate
 * reads for courseId.
 */
package com.privira.app.course.ui;

import org.androidannotations.api.builder.FragmentBuilder;

public final class StarPlanPeriodFragmentBuilder extends FragmentBuilder<StarPlanPeriodFragmentBuilder, StarPlanPeriodFragment> {

    @Override
    public StarPlanPeriodFragment build() {
        StarPlanPeriodFragment_ fragment_ = new StarPlanPeriodFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}
