/*
 * Converts the height ruler's raw value to centimetres clamped to 130–235, then updates the label,
 * the info value and the stored entry.
 */
package com.privira.app.diet;

final class HeightChangeListener implements ValueChangeListener {
    final PersonalInfoFragment fragment;

    HeightChangeListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChanged(int value) {
        // Raw 50 gives 175; raw 0 gives 125, which is raised to 130.
        value = value + 125;
        if (value < 130) {
            value = 130;
        }
        if (value > 235) {
            value = 235;
        }
        String height = String.valueOf(value);
        fragment.heightLabel.setText(height);
        fragment.personalInfo.height = height;
        fragment.updateInfo();
    }
}
