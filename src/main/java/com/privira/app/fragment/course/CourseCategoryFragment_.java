/*
 * Generated subclass that injects the category argument and wires view lookups for
 * CourseCategoryFragment. onCreate installs its own view-change notifier while the parent's
 * onCreate runs, then restores the previous one. Once the view exists, onViewCreated tells the
 * registered listeners that the views are ready.
 */
package com.privira.app.fragment.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.entity.course.CourseHomeCategoryEntity;

public final class CourseCategoryFragment_ extends CourseCategoryFragment implements org.androidannotations.api.view.HasViews {
	private View contentView;

	private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
		Bundle arguments = getArguments();
		// Read before super.onCreate so the parent finds category already set. Without the key,
		// the field keeps its current value.
		if (arguments != null && arguments.containsKey("mCategory")) {
			category = (CourseHomeCategoryEntity) arguments.getParcelable("mCategory");
		}
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public final <T extends View> T internalFindViewById(int id) {
		// Returns null before onCreateView and after onDestroyView, when contentView is unset.
		return contentView == null ? null : (T) contentView.findViewById(id);
	}

	@Override
	public final View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
		contentView = super.onCreateView(inflater, container, savedInstanceState);
		return contentView;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Dropping the reference once the view is destroyed keeps later lookups from reaching a
		// dead view.
		contentView = null;
	}

	@Override
	public final void onViewCreated( View view,  Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewHelper.notifyViewChanged(this);
	}

	public static CourseCategoryFragmentBuilder builder() {
		return new CourseCategoryFragmentBuilder();
	}
}
