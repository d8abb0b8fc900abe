/*
 * Converts the raw weight value to kilograms with one decimal, clamped to 30–150, then updates the
 * label, the info value and the stored entry.
 */
package com.privira.app.diet;

import java.util.Locale;

final class WeightChangeListener implements ValueChangeListener {
    final PersonalInfoFragment fragment;

    WeightChangeListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChanged(int value) {
        // Raw 405 gives 70.0; raw 0 gives 29.5, which is raised to 30.0.
        float weightValue = (value - 5) / 10.0F + 30.0F;
        if (weightValue < 30.0F) {
            weightValue = 30.0F;
        }
        if (weightValue > 150.0F) {
            weightValue = 150.0F;
        }
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        String weight = String.format(Locale.US, "%.1f", weightValue);
        fragment.weightLabel.setText(weight);
        fragment.personalInfo.weight = weight;
        fragment.updateInfo();
    }
}
