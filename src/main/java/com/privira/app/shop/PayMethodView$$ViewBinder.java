/*
 * Binds PayMethodView's six fields to views found by id in the source. findRequiredView looks each
 * view up and fails with the quoted field name if it is missing, and castView converts it to the
 * field's type. unbind sets the same six fields back to null so they no longer hold the views.
 */
package com.privira.app.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.privira.app.R;

// Generated code from Butter Knife. Do not modify!
public class PayMethodView$$ViewBinder<T extends PayMethodView> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this) in PayMethodView.init, where the view serves as both
   * target and source, so the ids must exist in the view_pay_method layout.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iconAlipay, "field 'iconAlipay'");
    target.iconAlipay = finder.castView(view, R.id.iconAlipay, "field 'iconAlipay'");
    view = finder.findRequiredView(source, R.id.viewChosenAlipay, "field 'viewChosenAlipay'");
    target.viewChosenAlipay = finder.castView(view, R.id.viewChosenAlipay, "field 'viewChosenAlipay'");
    view = finder.findRequiredView(source, R.id.layoutAlipay, "field 'layoutAlipay'");
    target.layoutAlipay = finder.castView(view, R.id.layoutAlipay, "field 'layoutAlipay'");
    view = finder.findRequiredView(source, R.id.iconWechat, "field 'iconWechat'");
    target.iconWechat = finder.castView(view, R.id.iconWechat, "field 'iconWechat'");
    view = finder.findRequiredView(source, R.id.viewChosenWechat, "field 'viewChosenWechat'");
    target.viewChosenWechat = finder.castView(view, R.id.viewChosenWechat, "field 'viewChosenWechat'");
    view = finder.findRequiredView(source, R.id.layoutWechat, "field 'layoutWechat'");
    target.layoutWechat = finder.castView(view, R.id.layoutWechat, "field 'layoutWechat'");
  }

  /**
   * Clears the fields in the same set that bind filled.
   */
  @Override public void unbind(T target) {
    target.iconAlipay = null;
    target.viewChosenAlipay = null;
    target.layoutAlipay = null;
    target.iconWechat = null;
    target.viewChosenWechat = null;
    target.layoutWechat = null;
  }
}
