/*
 * Builds the detail fragment. build always returns a CheckInDietFragment that carries the
 * arguments collected by the builder.
 */
package com.privira.app.diet.ui;

public final class DietDetailFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<DietDetailFragmentBuilder, DietDetailFragment> {

    @Override
    public DietDetailFragment build() {
        CheckInDietFragment fragment = new CheckInDietFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
