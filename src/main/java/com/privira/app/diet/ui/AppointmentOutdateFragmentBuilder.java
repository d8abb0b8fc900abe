/*
 * Creates the generated AppointmentOutdateBaseFragment_ subclass, not the base type, and gives it
 * the argument bundle built up in this builder.
 */
package com.privira.app.diet.ui;

public final class AppointmentOutdateFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<AppointmentOutdateFragmentBuilder, AppointmentOutdateBaseFragment> {

    @Override
    public AppointmentOutdateBaseFragment build() {
        AppointmentOutdateBaseFragment_ fragment = new AppointmentOutdateBaseFragment_();
        fragment.setArguments(args);
        return fragment;
    }
}
