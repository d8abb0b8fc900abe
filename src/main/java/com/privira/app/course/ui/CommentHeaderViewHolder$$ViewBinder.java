/*
 * ButterKnife binder that looks up CommentHeaderViewHolder's five views by id when bound and nulls
 * them on unbind.
 */
package com.privira.app.course.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class CommentHeaderViewHolder$$ViewBinder<T extends CommentHeaderViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView fails if its id is missing from the inflated layout, so the layout
        // must contain all five.
        view = finder.findRequiredView(source, R.id.textViewDes, "field 'textViewDes'");
        target.textViewDes = finder.castView(view, R.id.textViewDes, "field 'textViewDes'");
        view = finder.findRequiredView(source, R.id.imageViewAvatar, "field 'imageViewAvatar'");
        target.imageViewAvatar = finder.castView(view, R.id.imageViewAvatar, "field 'imageViewAvatar'");
        view = finder.findRequiredView(source, R.id.viewDividerLine, "field 'viewDividerLine'");
        // The divider and the profile block are plain View fields, so they are assigned without
        // castView.
        target.viewDividerLine = view;
        view = finder.findRequiredView(source, R.id.layoutCoach, "field 'layoutCoach'");
        target.layoutCoach = view;
        view = finder.findRequiredView(source, R.id.textViewName, "field 'textViewName'");
        // textViewName is cast to the field's ProfileTextView type; a different view class under
        // that id fails at bind time.
        target.textViewName = finder.castView(view, R.id.textViewName, "field 'textViewName'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields keeps the holder from holding on to the views after unbind.
        target.textViewDes = null;
        target.imageViewAvatar = null;
        target.viewDividerLine = null;
        target.layoutCoach = null;
        target.textViewName = null;
    }
}
