/*
 * Builds the date fragment as its generated subclass and hands it the builder's arguments bundle.
 */
package com.privira.app.fragment.course.customized;

import org.androidannotations.api.builder.FragmentBuilder;

public final class CustomizedDateFragmentBuilder extends FragmentBuilder<CustomizedDateFragmentBuilder, CustomizedDateFragment> {

    @Override
    public CustomizedDateFragment build() {
        CustomizedDateFragmentImpl fragment_ = new CustomizedDateFragmentImpl();
        fragment_.setArguments(args);
        return fragment_;
    }
}
