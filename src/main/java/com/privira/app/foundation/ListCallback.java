/*
 * Request callback for list fragments. On success and on failure it stops the paging controller's
 * refresh, and on failure it also updates the empty state without forcing the network-error state.
 */
package com.privira.app.foundation;

public abstract class ListCallback<T> extends BaseFragmentErrorCallback<T> {

  final BaseSwipeListFragment fragment;

  public ListCallback(BaseSwipeListFragment fragment) {
    super(fragment);
    this.fragment = fragment;
  }

  /**
   * An override that skips super leaves the controller refreshing.
   */
  @Override
  public void onRequestSuccess(T result) {
    if (this.fragment.pagingListener != null) {
      this.fragment.pagingListener.stopRefreshing();
    }
  }

  @Override
  public void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
    super.onRequestFailure(spiceException);
    if (this.fragment.pagingListener != null) {
      this.fragment.pagingListener.stopRefreshing();
    }
    if (spiceException != null) {
      //noinspection ResultOfMethodCallIgnored
      spiceException.getMessage();
    }
    this.fragment.updateEmptyState(false);
  }
}
