/*
 * Turns the birth ruler's raw value into a year clamped between 1949 and the current year, shows
 * it on the label, stores it in the shared info value and publishes it.
 */
package com.privira.app.diet;

final class BornChangeListener implements ValueChangeListener {
    final PersonalInfoFragment fragment;
    final int maxYear;

    BornChangeListener(PersonalInfoFragment fragment, int maxYear) {
        this.fragment = fragment;
        this.maxYear = maxYear;
    }

    @Override
    public final void onValueChanged(int value) {
        // The raw value counts years past 1945: raw 40 gives 1985, and raw 2 gives 1947, which is
        // raised to 1949.
        value = 1945 + value;
        if (value < 1949) {
            value = 1949;
        }
        if (value > maxYear) {
            value = maxYear;
        }
        String year = String.valueOf(value);
        fragment.bornLabel.setText(year);
        fragment.personalInfo.birth = year;
        fragment.updateInfo();
    }
}
