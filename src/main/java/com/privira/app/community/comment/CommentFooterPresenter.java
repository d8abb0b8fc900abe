/*
 * Binds the footer controller to a CommentFragment. It takes its context from the fragment's
 * activity and keeps the fragment's comment list and adapter in step when a comment is sent or
 * deleted.
 */
package com.privira.app.community.comment;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.view.CommentFooterView;

final class CommentFooterPresenter extends CommentFooterController {

    final CommentFragment fragment;

    CommentFooterPresenter(CommentFragment fragment, FragmentManager fragmentManager, CommentFooterView footerView) {
        super(fragmentManager, footerView);
        this.fragment = fragment;
    }

    @Override
    public final Context getContext() {
        return fragment.getActivity();
    }

    @Override
    public final void onCommentSent(Comment comment) {
        super.onCommentSent(comment);
        // New comments go to index 0, so the list reads newest first. The insert is reported at
        // that same index, and the list scrolls there.
        fragment.comments.add(0, comment);
        ((RecyclerListAdapter) fragment.adapter).notifyItemInserted(0);
        fragment.updateEmptyState(true);
        fragment.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public final void onCommentDeleted(Comment comment) {
        super.onCommentDeleted(comment);
        // indexOf relies on Comment equality. If the comment is not held (-1), the list is left as
        // is, though the input has already been reset by the base method.
        int idx = fragment.comments.indexOf(comment);
        if (idx >= 0) {
            fragment.comments.remove(idx);
            ((RecyclerListAdapter) fragment.adapter).notifyItemRemoved(idx);
        }
    }
}
