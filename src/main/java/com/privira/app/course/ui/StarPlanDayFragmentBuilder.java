/*
 * Each setter puts one value into the shared args bundle under the key
 * StarPlanDayFragment_.onCreate looks for. Each setter then returns the builder so calls can be
 * chained before build.
 */
package com.privira.app.course.ui;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Builds a StarPlanDayFragment with its course, period and day arguments.
 */
public final class StarPlanDayFragmentBuilder extends FragmentBuilder<StarPlanDayFragmentBuilder, StarPlanDayFragment> {

    @Override
    public StarPlanDayFragment build() {
        // Creates the subclass because that is the class whose onCreate copies these argument keys
        // into fields.
        StarPlanDayFragment fragment_ = new StarPlanDayFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    public StarPlanDayFragmentBuilder courseId(String courseId) {
        args.putString("courseId", courseId);
        return this;
    }

    public StarPlanDayFragmentBuilder periodIndex(int periodIndex) {
        args.putInt("periodIndex", periodIndex);
        return this;
    }

    public StarPlanDayFragmentBuilder dayInPeriod(int dayInPeriod) {
        args.putInt("dayInPeriod", dayInPeriod);
        return this;
    }
}
