/*
 * Posted by BaseSwipeListFragment on a fresh start: it shows the spinner, if the fragment has one,
 * then calls refreshList.
 */
package com.privira.app.foundation;

final class RefreshRunnable implements Runnable {

  final BaseSwipeListFragment fragment;

  RefreshRunnable(BaseSwipeListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    if (fragment.swipeRefreshLayout != null) {
      fragment.swipeRefreshLayout.setRefreshing(true);
    }
    fragment.refreshList();
  }
}
