/*
 * Builder returned by CourseCategoryFragment_.builder(). build creates the generated subclass and
 * attaches the arguments collected in the inherited args bundle.
 */
package com.privira.app.fragment.course;

import org.androidannotations.api.builder.FragmentBuilder;
public final class CourseCategoryFragmentBuilder extends FragmentBuilder<CourseCategoryFragmentBuilder, CourseCategoryFragment> {

    @Override
    public CourseCategoryFragment build() {
        CourseCategoryFragment_ fragment_ = new CourseCategoryFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}
