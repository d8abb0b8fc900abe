/*
 * Turns a checked radio id into a "gender" entry of "male" or "female" on the owning fragment. Any
 * other id falls through the switch and sends nothing.
 */
package com.privira.app.fragment.course.customized;

import android.widget.RadioGroup;

import com.privira.app.R;

final class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {

	final CustomizedGenderFragment fragment;

	GenderCheckListener(CustomizedGenderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.male_sex:
			fragment.putEntry("gender", "male");
			break;
		case R.id.female_sex:
			fragment.putEntry("gender", "female");
			break;
		}
	}

}
