/*
 * Hides the search screen's soft keyboard once the user starts dragging the result list. Settling
 * and idle states leave the keyboard alone.
 */
package com.privira.app.fragment;

import android.support.v7.widget.RecyclerView;

final class SearchSpecScrollListener extends RecyclerView.OnScrollListener {
    final SearchSpecFragment fragment;

    SearchSpecScrollListener(SearchSpecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The keyboard hides when the user starts to scroll.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            this.fragment.hideKeyboard();
        }
    }
}
