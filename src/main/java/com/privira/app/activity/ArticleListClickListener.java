/*
 * Forwards each click on a view bound through ArticleListActivity$$ViewBinder to
 * ArticleListActivity.onClick, once the debouncing base class lets the tap through.
 */
package com.privira.app.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ArticleListClickListener extends DebouncingOnClickListener {
  ArticleListClickListener(ArticleListActivity$$ViewBinder binder, ArticleListActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  final ArticleListActivity$$ViewBinder binder;
  final ArticleListActivity activity;

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
