package com.privira.app.foundation;

/**
 * Request callback for list fragments that stops the refresh state on both success and failure.
 */
public abstract class ListCallback<T> extends BaseFragmentErrorCallback<T> {

  final BaseSwipeListFragment fragment;

  public ListCallback(BaseSwipeListFragment fragment) {
    super(fragment);
    this.fragment = fragment;
  }

  @Override
  public void a(T result) {
    if (this.fragment.pagingListener != null) {
      this.fragment.pagingListener.stopRefreshing();
    }
  }

  @Override
  public void a(com.octo.android.robospice.c.a.e spiceException) {
    super.a(spiceException);
    if (this.fragment.pagingListener != null) {
      this.fragment.pagingListener.stopRefreshing();
    }
    if (spiceException != null) {
      //noinspection ResultOfMethodCallIgnored
      spiceException.getMessage();
    }
    // On failure the empty view is refreshed without forcing the network-error state.
    this.fragment.updateEmptyState(false);
  }
}
