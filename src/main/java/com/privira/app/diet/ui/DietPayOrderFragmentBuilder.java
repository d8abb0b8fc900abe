/*
 * Builds the fragment as its DietPayOrderFragment_ subclass and hands over the collected
 * arguments, so onCreate can read mDietStatus.
 */
package com.privira.app.diet.ui;

import org.androidannotations.api.builder.FragmentBuilder;

public final class DietPayOrderFragmentBuilder extends FragmentBuilder<DietPayOrderFragmentBuilder, DietPayOrderFragment> {

    @Override
    public DietPayOrderFragment build() {
        DietPayOrderFragment_ fragment = new DietPayOrderFragment_();
        fragment.setArguments(args);
        return fragment;
    }
}
