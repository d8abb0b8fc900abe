/*
 * Binds CourseItemViewHolder's title, duration, preview image and count views by id through
 * ButterKnife's Finder, which looks up each one as a required view and casts it to the field's
 * type; unbind sets all four fields back to null.
 */
package com.privira.app.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class CourseItemViewHolder$$ViewBinder<T extends CourseItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.textViewTitle = finder.castView((View) finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'"), R.id.textViewTitle, "field 'textViewTitle'");
        target.textViewDuration = finder.castView((View) finder.findRequiredView(source, R.id.textViewDuration, "field 'textViewDuration'"), R.id.textViewDuration, "field 'textViewDuration'");
        target.imageViewPre = finder.castView((View) finder.findRequiredView(source, R.id.imageViewPre, "field 'imageViewPre'"), R.id.imageViewPre, "field 'imageViewPre'");
        target.textViewCount = finder.castView((View) finder.findRequiredView(source, R.id.textViewCount, "field 'textViewCount'"), R.id.textViewCount, "field 'textViewCount'");
    }

    @Override public void unbind(T target) {
        target.textViewTitle = null;
        target.textViewDuration = null;
        target.imageViewPre = null;
        target.textViewCount = null;
    }
}
