/*
 * ButterKnife view binder for FeedCommentView. bind finds the three text views and the comment
 * layout by id and assigns them, casting where the field type needs it. unbind nulls all four
 * fields. If an id is missing from the inflated layout, findRequiredView fails with the field's
 * name.
 */
package com.privira.app.community.feed.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class FeedCommentView$$ViewBinder<T extends FeedCommentView> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, T target, Object source) {
        target.textViewCommentUser = finder.castView((View) finder.findRequiredView(source, R.id.textViewCommentUser, "field 'textViewCommentUser'"), R.id.textViewCommentUser, "field 'textViewCommentUser'");
        target.textViewCommentContent = finder.castView((View) finder.findRequiredView(source, R.id.textViewCommentContent, "field 'textViewCommentContent'"), R.id.textViewCommentContent, "field 'textViewCommentContent'");
        target.viewExpandComment = finder.castView((View) finder.findRequiredView(source, R.id.viewExpandComment, "field 'viewExpandComment'"), R.id.viewExpandComment, "field 'viewExpandComment'");
        // layoutComment is a plain View, so no cast is applied.
        target.layoutComment = (View) finder.findRequiredView(source, R.id.layoutComment, "field 'layoutComment'");
    }

    @Override
    public void unbind(T target) {
        target.textViewCommentUser = null;
        target.textViewCommentContent = null;
        target.viewExpandComment = null;
        target.layoutComment = null;
    }
}
