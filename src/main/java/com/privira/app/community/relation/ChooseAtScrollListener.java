/*
 * Hides the soft keyboard as soon as the user starts dragging the list; settling and idle scroll
 * states change nothing.
 */
package com.privira.app.community.relation;

import android.support.v7.widget.RecyclerView;

final class ChooseAtScrollListener extends RecyclerView.OnScrollListener {

    final ChooseAtFragment fragment;

    ChooseAtScrollListener(ChooseAtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.hideKeyboard();
        }
    }
}
