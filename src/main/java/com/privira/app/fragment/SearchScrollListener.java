/*
 * Hides the keyboard when the user starts dragging the list; settling and idle states leave it
 * alone.
 */
package com.privira.app.fragment;

import android.support.v7.widget.RecyclerView;

final class SearchScrollListener extends RecyclerView.OnScrollListener {
    final SearchFragment fragment;

    SearchScrollListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.hideKeyboard();
        }
    }
}
