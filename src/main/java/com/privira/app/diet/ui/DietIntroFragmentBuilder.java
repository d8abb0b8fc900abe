/*
 * Creates the DietIntroFragmentBinder subclass and gives it the argument bundle collected through
 * the inherited FragmentBuilder methods.
 */
package com.privira.app.diet.ui;

public final class DietIntroFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<DietIntroFragmentBuilder, DietIntroFragment> {

    @Override
    public DietIntroFragment build() {
        DietIntroFragmentBinder fragment = new DietIntroFragmentBinder();
        fragment.setArguments(args);
        return fragment;
    }
}
