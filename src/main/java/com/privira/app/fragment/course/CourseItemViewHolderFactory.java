/*
 * Creates course item holders for CourseCategoryAdapter. Each holder gets its own
 * CourseItemClickListener, which reaches the category fragment back through this factory's adapter
 * field.
 */
package com.privira.app.fragment.course;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;
import com.privira.app.viewholder.CourseItemViewHolder;

final class CourseItemViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

	final CourseCategoryAdapter adapter;

	CourseItemViewHolderFactory(CourseCategoryAdapter courseCategoryAdapter) {
		adapter = courseCategoryAdapter;
	}

	@Override
	public final BaseViewHolder createViewHolder(ViewGroup parentView) {
		CourseItemViewHolder holder = new CourseItemViewHolder(parentView);
		holder.clickListener = new CourseItemClickListener(this);
		return holder;
	}
}
