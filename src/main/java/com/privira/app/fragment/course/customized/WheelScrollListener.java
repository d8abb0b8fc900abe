/*
 * On every wheel change, pushes the current date as the "date" entry. It ignores oldValue and
 * re-reads the selection through the fragment.
 */
package com.privira.app.fragment.course.customized;

import com.privira.app.view.wheelView.OnWheelChangedListener;
import com.privira.app.view.wheelView.WheelView;

final class WheelScrollListener implements OnWheelChangedListener {

	final CustomizedDateFragment fragment;

	WheelScrollListener(CustomizedDateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onWheelChanged(WheelView wheel, int oldValue) {
		fragment.putEntry("date", fragment.getSelectedDate());
	}

}
