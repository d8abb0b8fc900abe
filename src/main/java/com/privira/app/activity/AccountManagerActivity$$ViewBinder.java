/*
 * Fills the annotated view fields of AccountManagerActivity from a view source and clears them
 * again. bind must run before the activity touches any of the eight fields, and unbind nulls
 * exactly the same set.
 */
package com.privira.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privira.app.R;

public class AccountManagerActivity$$ViewBinder<T extends AccountManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails at bind time. The
   * TextView fields go through castView, while the three rows and the password entry are kept as
   * plain View.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_phone, "field 'bind_phone'");
    target.bind_phone = finder.castView(view, R.id.bind_phone, "field 'bind_phone'");
    view = finder.findRequiredView(source, R.id.setting_title_modify_password, "field 'changePassword'");
    target.changePassword = view;
    view = finder.findRequiredView(source, R.id.bind_wx, "field 'bind_wx'");
    target.bind_wx = finder.castView(view, R.id.bind_wx, "field 'bind_wx'");
    view = finder.findRequiredView(source, R.id.bind_wb, "field 'bind_wb'");
    target.bind_wb = finder.castView(view, R.id.bind_wb, "field 'bind_wb'");
    view = finder.findRequiredView(source, R.id.logout, "field 'logout'");
    target.logout = finder.castView(view, R.id.logout, "field 'logout'");
    view = finder.findRequiredView(source, R.id.setting_phone, "field 'layoutPhone'");
    target.layoutPhone = view;
    view = finder.findRequiredView(source, R.id.layoutWechat, "field 'layoutWechat'");
    target.layoutWechat = view;
    view = finder.findRequiredView(source, R.id.layoutWeibo, "field 'layoutWeibo'");
    target.layoutWeibo = view;
  }

  /**
   * Dropping every reference lets the views be released along with their layout.
   */
  @Override public void unbind(T target) {
    target.bind_phone = null;
    target.changePassword = null;
    target.bind_wx = null;
    target.bind_wb = null;
    target.logout = null;
    target.layoutPhone = null;
    target.layoutWechat = null;
    target.layoutWeibo = null;
  }
}
