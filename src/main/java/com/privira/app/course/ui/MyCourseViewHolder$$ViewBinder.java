/*
 * Assigns the four views that MyCourseViewHolder binds from its row layout: the title, duration
 * and count TextViews and the preview ImageView. Each is cast with the quoted field name, so a
 * missing id or a wrong view class fails at bind time. unbind clears all four fields.
 */
package com.privira.app.course.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class MyCourseViewHolder$$ViewBinder<T extends MyCourseViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'");
		target.textViewTitle = finder.castView(view, R.id.textViewTitle, "field 'textViewTitle'");
		view = finder.findRequiredView(source, R.id.textViewDuration, "field 'textViewDuration'");
		target.textViewDuration = finder.castView(view, R.id.textViewDuration, "field 'textViewDuration'");
		view = finder.findRequiredView(source, R.id.imageViewPre, "field 'imageViewPre'");
		target.imageViewPre = finder.castView(view, R.id.imageViewPre, "field 'imageViewPre'");
		view = finder.findRequiredView(source, R.id.textViewCount, "field 'textViewCount'");
		target.textViewCount = finder.castView(view, R.id.textViewCount, "field 'textViewCount'");
	}

	/**
	 * After this call the holder's view fields are null until bind runs again.
	 */
	@Override public void unbind(T target) {
		target.textViewTitle = null;
		target.textViewDuration = null;
		target.imageViewPre = null;
		target.textViewCount = null;
	}
}
