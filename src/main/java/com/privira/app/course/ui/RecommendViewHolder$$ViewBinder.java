/*
 * Assigns the six views that RecommendViewHolder binds from its layout. The two ImageViews and the
 * label TextView are cast, while the two banner layouts and the divider line are kept as plain
 * View. A missing id fails at bind time with the quoted field description.
 */
package com.privira.app.course.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class RecommendViewHolder$$ViewBinder<T extends RecommendViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.imageViewDiet, "field 'imageViewDiet'");
		target.imageViewDiet = finder.castView(view, R.id.imageViewDiet, "field 'imageViewDiet'");
		view = finder.findRequiredView(source, R.id.imageViewAppliance, "field 'imageViewAppliance'");
		target.imageViewAppliance = finder.castView(view, R.id.imageViewAppliance, "field 'imageViewAppliance'");
		// Declared as View in the holder, so no cast is made.
		view = finder.findRequiredView(source, R.id.layoutDiet, "field 'layoutDiet'");
		target.layoutDiet = view;
		view = finder.findRequiredView(source, R.id.layoutAppliance, "field 'layoutAppliance'");
		target.layoutAppliance = view;
		view = finder.findRequiredView(source, R.id.textViewLabel, "field 'textViewLabel'");
		target.textViewLabel = finder.castView(view, R.id.textViewLabel, "field 'textViewLabel'");
		view = finder.findRequiredView(source, R.id.viewDividerLine, "field 'viewDividerLine'");
		target.viewDividerLine = view;
	}

	/**
	 * Clears every field set by bind, so the holder stops referring to those views until the next
	 * bind.
	 */
	@Override public void unbind(T target) {
		target.imageViewDiet = null;
		target.imageViewAppliance = null;
		target.layoutDiet = null;
		target.layoutAppliance = null;
		target.textViewLabel = null;
		target.viewDividerLine = null;
	}
}
