/*
 * Binds the label row's views by id through ButterKnife: bind looks up textView (cast to the
 * field's type) and viewMore, failing with the quoted field name if either id is missing, and
 * unbind clears both fields.
 */
package com.privira.app.fragment;

import butterknife.ButterKnife;

import com.privira.app.R;

public class SearchSpecFragment$LabelViewHolder$$ViewBinder<T extends SearchSpecFragment.LabelViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.textView = finder.castView(finder.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'");
        target.viewMore = finder.findRequiredView(source, R.id.viewMore, "field 'viewMore'");
    }

    @Override public void unbind(T target) {
        target.textView = null;
        target.viewMore = null;
    }
}
