/*
 * ButterKnife view binder for FeedArticleView. bind looks up the image view and the three text
 * views by id, casts each one to its field type and assigns it. unbind clears all four fields. If
 * any id is absent from the inflated layout, findRequiredView fails and names the missing field.
 */
package com.privira.app.community.feed.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class FeedArticleView$$ViewBinder<T extends FeedArticleView> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, T target, Object source) {
        target.imageViewPre = finder.castView((View) finder.findRequiredView(source, R.id.imageViewPre, "field 'imageViewPre'"), R.id.imageViewPre, "field 'imageViewPre'");
        target.textViewTitle = finder.castView((View) finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'"), R.id.textViewTitle, "field 'textViewTitle'");
        target.textViewDes = finder.castView((View) finder.findRequiredView(source, R.id.textViewDes, "field 'textViewDes'"), R.id.textViewDes, "field 'textViewDes'");
        target.textViewType = finder.castView((View) finder.findRequiredView(source, R.id.textViewType, "field 'textViewType'"), R.id.textViewType, "field 'textViewType'");
    }

    @Override
    public void unbind(T target) {
        target.imageViewPre = null;
        target.textViewTitle = null;
        target.textViewDes = null;
        target.textViewType = null;
    }
}
