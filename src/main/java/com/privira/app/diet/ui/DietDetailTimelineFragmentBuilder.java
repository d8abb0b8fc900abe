/*
 * Creates a DietDetailTimelineFragment through the AndroidAnnotations fragment builder, handing it
 * the builder's argument bundle.
 */
package com.privira.app.diet.ui;

/**
 * Fragment builder with no extra arguments.
 */
public final class DietDetailTimelineFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<DietDetailTimelineFragmentBuilder, DietDetailTimelineFragment> {

    @Override
    public DietDetailTimelineFragment build() {
        // The DietDetailTimelineFragment_ subclass is built so its view binding and check-in click
        // wiring run.
        DietDetailTimelineFragment_ fragment = new DietDetailTimelineFragment_();
        fragment.setArguments(args);
        return fragment;
    }
}
