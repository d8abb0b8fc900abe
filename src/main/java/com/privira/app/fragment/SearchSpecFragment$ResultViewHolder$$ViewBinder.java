/*
 * Fills a result row's image, title and content fields from the row view by id, casting each view
 * to the declared field type. The required lookup fails with the field name when an id is absent,
 * and unbind nulls the same three fields so the holder stops referencing them.
 */
package com.privira.app.fragment;

import butterknife.ButterKnife;

import com.privira.app.R;

public class SearchSpecFragment$ResultViewHolder$$ViewBinder<T extends SearchSpecFragment.ResultViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imageView = finder.castView(finder.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'");
        target.textViewTitle = finder.castView(finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'"), R.id.textViewTitle, "field 'textViewTitle'");
        target.textViewContent = finder.castView(finder.findRequiredView(source, R.id.textViewContent, "field 'textViewContent'"), R.id.textViewContent, "field 'textViewContent'");
    }

    @Override public void unbind(T target) {
        target.imageView = null;
        target.textViewTitle = null;
        target.textViewContent = null;
    }
}
