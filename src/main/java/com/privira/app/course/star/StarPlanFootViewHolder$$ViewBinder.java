/*
 * ButterKnife binder that fills StarPlanFootViewHolder's label and action button from the inflated
 * row and clears them on unbind.
 */
package com.privira.app.course.star;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class StarPlanFootViewHolder$$ViewBinder<T extends StarPlanFootViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and castView then checks
        // the view matches the field's type.
        view = finder.findRequiredView(source, R.id.textViewLabel, "field 'mTextViewLabel'");
        target.mTextViewLabel = finder.castView(view, R.id.textViewLabel, "field 'mTextViewLabel'");
        view = finder.findRequiredView(source, R.id.buttonAction, "field 'mButtonAction'");
        target.mButtonAction = finder.castView(view, R.id.buttonAction, "field 'mButtonAction'");
    }

    @Override
    public void unbind(T target) {
        // Dropping both references lets the views be freed; the holder must not use them after
        // unbind.
        target.mTextViewLabel = null;
        target.mButtonAction = null;
    }
}
