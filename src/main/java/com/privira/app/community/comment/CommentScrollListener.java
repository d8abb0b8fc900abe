/*
 * Hides the keyboard when the user starts dragging the comment list. Only the dragging state is
 * checked, so programmatic scrolls and settling flings do not trigger it.
 */
package com.privira.app.community.comment;

import android.support.v7.widget.RecyclerView;

final class CommentScrollListener extends RecyclerView.OnScrollListener {

    final CommentFragment fragment;

    CommentScrollListener(final CommentFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.view.hideKeyboard();
        }
    }

}
