/*
 * Builds the gender fragment as its generated subclass and hands it the builder's arguments
 * bundle.
 */
package com.privira.app.fragment.course.customized;

import org.androidannotations.api.builder.FragmentBuilder;

public final class CustomizedGenderFragmentBuilder extends FragmentBuilder<CustomizedGenderFragmentBuilder, CustomizedGenderFragment> {

    @Override
    public CustomizedGenderFragment build() {
        CustomizedGenderFragmentImpl fragment_ = new CustomizedGenderFragmentImpl();
        fragment_.setArguments(args);
        return fragment_;
    }
}
