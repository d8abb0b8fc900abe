package com.privira.app.diet.ui;

/**
 * Fragment builder with no extra arguments.
 */
public final class DietTimelineFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<DietTimelineFragmentBuilder, DietDetailTimelineFragment> {

    @Override
    public DietDetailTimelineFragment build() {
        DietTimelineFragmentHelper fragment = new DietTimelineFragmentHelper();
        fragment.setArguments(args);
        return fragment;
    }
}
