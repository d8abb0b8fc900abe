/*
 * Connects MessagePushManagerActivity's three switch fields to their views by id through
 * ButterKnife. findRequiredView looks up each id in the source and fails with the quoted field
 * description if it is absent, and castView casts the view to the field's type.
 */
package com.privira.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class MessagePushManagerActivity$$ViewBinder<T extends com.privira.app.activity.MessagePushManagerActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_switch, "field 'comment_switch'");
    target.comment_switch = finder.castView(view, R.id.comment_switch, "field 'comment_switch'");
    view = finder.findRequiredView(source, R.id.praise_switch, "field 'praise_switch'");
    target.praise_switch = finder.castView(view, R.id.praise_switch, "field 'praise_switch'");
    view = finder.findRequiredView(source, R.id.fans_switch, "field 'fans_switch'");
    target.fans_switch = finder.castView(view, R.id.fans_switch, "field 'fans_switch'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same three fields bind set, so the activity stops holding those views.
    target.comment_switch = null;
    target.praise_switch = null;
    target.fans_switch = null;
  }
}
