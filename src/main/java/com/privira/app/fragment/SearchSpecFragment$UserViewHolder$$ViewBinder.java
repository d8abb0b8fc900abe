/*
 * Looks up the user row's imageView and textViewTitle by id and casts each to its field type,
 * failing with the named field if one is missing. unbind sets both fields back to null.
 */
package com.privira.app.fragment;

import butterknife.ButterKnife;

import com.privira.app.R;

public class SearchSpecFragment$UserViewHolder$$ViewBinder<T extends SearchSpecFragment.UserViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imageView = finder.castView(finder.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'");
        target.textViewTitle = finder.castView(finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'"), R.id.textViewTitle, "field 'textViewTitle'");
    }

    @Override public void unbind(T target) {
        target.imageView = null;
        target.textViewTitle = null;
    }
}
