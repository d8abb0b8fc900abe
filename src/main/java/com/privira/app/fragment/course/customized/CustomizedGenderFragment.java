/*
 * Shows a gender radio group and reports check changes as a "gender" entry through
 * GenderCheckListener. The generated subclass binds the group and attaches that listener.
 */
package com.privira.app.fragment.course.customized;

import android.widget.RadioGroup;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class CustomizedGenderFragment extends CustomizedBaseFragment {

	@ViewById
	RadioGroup genderGroup;

	public static CustomizedGenderFragment newInstance() {
		CustomizedGenderFragmentBuilder builder = new CustomizedGenderFragmentBuilder();
		CustomizedGenderFragmentImpl fragment = new CustomizedGenderFragmentImpl();
		fragment.setArguments(builder.args());
		return fragment;
	}

}
