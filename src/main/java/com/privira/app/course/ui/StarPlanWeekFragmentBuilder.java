/*
 * Creates a StarPlanWeekFragment_ and hands it the builder's argument bundle, which its onCreate
 * reads for courseId and periodIndex.
 */
package com.privira.app.course.ui;

import org.androidannotations.api.builder.FragmentBuilder;

public final class StarPlanWeekFragmentBuilder extends FragmentBuilder<StarPlanWeekFragmentBuilder, StarPlanWeekFragment> {

    @Override
    public StarPlanWeekFragment build() {
        StarPlanWeekFragment_ fragment_ = new StarPlanWeekFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}
