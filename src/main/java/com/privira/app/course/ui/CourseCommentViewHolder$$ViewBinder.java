/*
 * ButterKnife binder for CourseCommentViewHolder: it binds the avatar, time, name and comment
 * views by id and clears them on unbind.
 */
package com.privira.app.course.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class CourseCommentViewHolder$$ViewBinder<T extends CourseCommentViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Field names differ from the ids here, e.g. avatarView comes from R.id.avatar and contentView
    // from R.id.comment.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.avatar, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.create_time, "field 'createTimeView'");
    target.createTimeView = finder.castView(view, R.id.create_time, "field 'createTimeView'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userNameView'");
    // The user_name view must be a ProfileTextView, or castView fails during bind.
    target.userNameView = finder.castView(view, R.id.user_name, "field 'userNameView'");
    view = finder.findRequiredView(source, R.id.comment, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.comment, "field 'contentView'");
  }

  @Override
  public void unbind(T target) {
    // After this the holder must not touch the four views.
    target.avatarView = null;
    target.createTimeView = null;
    target.userNameView = null;
    target.contentView = null;
  }
}
