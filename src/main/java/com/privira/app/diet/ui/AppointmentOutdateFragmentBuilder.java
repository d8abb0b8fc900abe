package com.privira.app.diet.ui;

/**
 * Fragment builder with no extra arguments.
 */
public final class AppointmentOutdateFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<AppointmentOutdateFragmentBuilder, AppointmentOutdateBaseFragment> {

    @Override
    public AppointmentOutdateBaseFragment build() {
        AppointmentOutdateFragmentHelper fragment = new AppointmentOutdateFragmentHelper();
        fragment.setArguments(args);
        return fragment;
    }
}
