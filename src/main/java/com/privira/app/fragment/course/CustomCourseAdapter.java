/*
 * Nested list holder for CourseEntity items. It builds MyCourseViewHolder rows tied to
 * CourseHomeFragment, puts a CustomCourseClickListener on each, and caps the count at four.
 */
package com.privira.app.fragment.course;

import android.view.ViewGroup;

import com.privira.app.course.ui.MyCourseViewHolder;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.NestedRecyclerHolder;
import com.privira.app.util.ScreenMetrics;

import java.util.List;

public final class CustomCourseAdapter extends NestedRecyclerHolder<CourseEntity> {

	boolean editMode;

	final CourseHomeFragment fragment;

	public CustomCourseAdapter(CourseHomeFragment fragment, ViewGroup parentView, List items) {
		super(parentView, items);

		this.fragment = fragment;

		// A 12dp side padding with clipToPadding off lets rows draw into the padding area while
		// scrolling.
		int padding = ScreenMetrics.INSTANCE.dpToPx(12.0F);
		recyclerView.setPadding(padding, 0, padding, 0);
		recyclerView.setClipToPadding(false);

		// editMode starts false, and CustomCourseClickListener reads it on each tap.
		editMode = false;
	}

	@Override
	public final BaseViewHolder createViewHolder(ViewGroup parent) {
		MyCourseViewHolder holder = new MyCourseViewHolder(parent, fragment);
		holder.clickListener = new CustomCourseClickListener(this);
		return holder;
	}

	@Override
	public final Class getItemClass() {
		return CourseEntity.class;
	}

	@Override
	public final int getMaxItemCount() {
		return 4;
	}
}
