/*
 * Binds ProfileViewHolder's avatar, name, description and follow views by id through ButterKnife's
 * Finder, which looks up each one as a required view and casts it to the field's type; unbind sets
 * all four fields back to null.
 */
package com.privira.app.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class ProfileViewHolder$$ViewBinder<T extends ProfileViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mAvatar = finder.castView((View) finder.findRequiredView(source, R.id.imageViewAvatar, "field 'mAvatar'"), R.id.imageViewAvatar, "field 'mAvatar'");
        target.mUserName = finder.castView((View) finder.findRequiredView(source, R.id.textViewName, "field 'mUserName'"), R.id.textViewName, "field 'mUserName'");
        target.mUserDesc = finder.castView((View) finder.findRequiredView(source, R.id.textViewDes, "field 'mUserDesc'"), R.id.textViewDes, "field 'mUserDesc'");
        target.viewActonFollow = finder.castView((View) finder.findRequiredView(source, R.id.viewActonFollow, "field 'viewActonFollow'"), R.id.viewActonFollow, "field 'viewActonFollow'");
    }

    @Override public void unbind(T target) {
        target.mAvatar = null;
        target.mUserName = null;
        target.mUserDesc = null;
        target.viewActonFollow = null;
    }
}
