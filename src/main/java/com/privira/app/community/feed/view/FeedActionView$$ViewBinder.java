/*
 * ButterKnife view binder for FeedActionView. bind finds each required child by id in source,
 * casts it to the field's declared type and assigns it. unbind nulls the same five fields. When an
 * id is missing from the inflated layout, findRequiredView fails with a message that names the
 * field.
 */
package com.privira.app.community.feed.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class FeedActionView$$ViewBinder<T extends FeedActionView> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, T target, Object source) {
        target.like = finder.castView((View) finder.findRequiredView(source, R.id.like, "field 'like'"), R.id.like, "field 'like'");
        target.addComment = finder.castView((View) finder.findRequiredView(source, R.id.add_comment, "field 'addComment'"), R.id.add_comment, "field 'addComment'");
        target.share = finder.castView((View) finder.findRequiredView(source, R.id.share, "field 'share'"), R.id.share, "field 'share'");
        target.actionPanel = finder.castView((View) finder.findRequiredView(source, R.id.action_panel, "field 'actionPanel'"), R.id.action_panel, "field 'actionPanel'");
        // dividerLine is declared as a plain View, so no cast is needed.
        target.dividerLine = (View) finder.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    }

    @Override
    public void unbind(T target) {
        target.like = null;
        target.addComment = null;
        target.share = null;
        target.actionPanel = null;
        target.dividerLine = null;
    }
}
