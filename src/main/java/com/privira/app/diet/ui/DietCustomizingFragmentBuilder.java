/*
 * Builds DietCustomizingFragment_ instances and hands them the argument bundle collected by the
 * builder.
 */
package com.privira.app.diet.ui;

import org.androidannotations.api.builder.FragmentBuilder;

public final class DietCustomizingFragmentBuilder
    extends FragmentBuilder<DietCustomizingFragmentBuilder, DietCustomizingFragment>
{

    @Override
    public DietCustomizingFragment build() {
        DietCustomizingFragment_ fragment = new DietCustomizingFragment_();
        // Arguments are attached here, before the fragment is ever added.
        fragment.setArguments(args);
        return fragment;
    }
}
