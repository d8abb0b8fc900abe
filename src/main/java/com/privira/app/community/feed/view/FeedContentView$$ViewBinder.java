/*
 * ButterKnife binder for FeedContentView. It casts the view with id description to FolderTextView
 * when binding and nulls the field when unbinding.
 */
package com.privira.app.community.feed.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class FeedContentView$$ViewBinder<T extends FeedContentView> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, T target, Object source) {
        target.mDescriptionView = finder.castView((View) finder.findRequiredView(source, R.id.description, "field 'mDescriptionView'"), R.id.description, "field 'mDescriptionView'");
    }

    @Override
    public void unbind(T target) {
        target.mDescriptionView = null;
    }
}
