/*
 * ButterKnife binder for FeedGoodsView. bind finds the image view and the content text view by id
 * and casts each one to its field type. unbind nulls both fields. findRequiredView fails, naming
 * the field, when an id is missing.
 */
package com.privira.app.community.feed.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class FeedGoodsView$$ViewBinder<T extends FeedGoodsView> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, T target, Object source) {
        target.imageView = finder.castView((View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'");
        target.textViewContent = finder.castView((View) finder.findRequiredView(source, R.id.textViewContent, "field 'textViewContent'"), R.id.textViewContent, "field 'textViewContent'");
    }

    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.textViewContent = null;
    }
}
