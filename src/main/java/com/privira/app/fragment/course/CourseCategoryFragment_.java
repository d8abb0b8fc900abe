package com.privira.app.fragment.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.entity.course.CourseHomeCategoryEntity;

public final class CourseCategoryFragment_ extends CourseCategoryFragment implements org.androidannotations.api.b.a_2 {
	private View contentView;

	private final org.androidannotations.api.b.c_2 viewHelper = new org.androidannotations.api.b.c_2();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		org.androidannotations.api.b.c_2 previousNotifier = org.androidannotations.api.b.c_2.a(viewHelper);
		Bundle arguments = getArguments();
		if (arguments != null && arguments.containsKey("mCategory")) {
			category = (CourseHomeCategoryEntity) arguments.getParcelable("mCategory");
		}
		super.onCreate(savedInstanceState);
		org.androidannotations.api.b.c_2.a(previousNotifier);
	}

	@Override
	public final View findViewById(int id) {
		return contentView == null ? null : contentView.findViewById(id);
	}

	@Override
	public final View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
		contentView = super.onCreateView(inflater, container, savedInstanceState);
		return contentView;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		contentView = null;
	}

	@Override
	public final void onViewCreated( View view,  Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewHelper.a(this);
	}

	public static CourseCategoryFragmentBuilder builder() {
		return new CourseCategoryFragmentBuilder();
	}
}
