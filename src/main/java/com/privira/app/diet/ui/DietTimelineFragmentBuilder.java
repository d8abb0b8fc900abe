package com.privira.app.diet.ui;

/**
 * Fragment builder with no extra arguments.
 */
public final class DietTimelineFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<DietTimelineFragmentBuilder, DietDetailTimelineFragment> {

    @Override
    public DietDetailTimelineFragment build() {
        DietDetailTimelineFragment_ fragment = new DietDetailTimelineFragment_();
        fragment.setArguments(args);
        return fragment;
    }
}
