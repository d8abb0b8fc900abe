/*
 * Backs the category course list. Each position is read straight from the fragment's courses list,
 * so that list must exist before the adapter is queried, and CourseEntity items get their holders
 * from CourseItemViewHolderFactory.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class CourseCategoryAdapter extends RecyclerListAdapter {

	final CourseCategoryFragment fragment;

	// Add view mapping
	CourseCategoryAdapter(CourseCategoryFragment fragment) {
		super();
		this.fragment = fragment;
		registerFactory(CourseEntity.class, new CourseItemViewHolderFactory(this));
	}

	@Override
	public final Object getItem(int pos) {
		return fragment.courses.get(pos);
	}

	@Override
	public final int getItemCount() {
		return fragment.courses.size();
	}
}
