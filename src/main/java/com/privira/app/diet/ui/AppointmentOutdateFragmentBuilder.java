package com.privira.app.diet.ui;

/**
 * Fragment builder with no extra arguments.
 */
public final class AppointmentOutdateFragmentBuilder extends org.androidannotations.api.a.c_2<AppointmentOutdateFragmentBuilder, AppointmentOutdateBaseFragment> {
}
