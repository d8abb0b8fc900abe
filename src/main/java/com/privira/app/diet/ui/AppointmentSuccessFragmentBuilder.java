/*
 * Creates the AppointmentSuccessFragment_ subclass and gives it the argument bundle collected
 * through the inherited FragmentBuilder methods.
 */
package com.privira.app.diet.ui;

public final class AppointmentSuccessFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<AppointmentSuccessFragmentBuilder, AppointmentSuccessFragment> {

    @Override
    public AppointmentSuccessFragment build() {
        AppointmentSuccessFragment_ fragment = new AppointmentSuccessFragment_();
        fragment.setArguments(args);
        return fragment;
    }
}
