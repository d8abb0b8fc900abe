/*
 * Keeps the feed detail list in step with comment footer actions. After the base controller
 * handles a sent or deleted comment, it edits the fragment's comment list and notifies the adapter
 * with positions shifted by one, because the adapter shows the loaded feed at row 0.
 */
package com.privira.app.fragment;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.privira.app.community.comment.Comment;
import com.privira.app.community.comment.CommentFooterController;
import com.privira.app.entity.CommentEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.view.CommentFooterView;

final class FeedCommentListener extends CommentFooterController {
    FeedCommentListener(FeedDetailFragment fragment, FragmentManager appFragmentManager, CommentFooterView commentFooterView) {
        super(appFragmentManager, commentFooterView);
        this.fragment = fragment;
    }

    final FeedDetailFragment fragment;

    @Override
    public Context getContext() {
        return fragment.getActivity();
    }

    @Override
    public void onCommentSent(Comment comment) {
        super.onCommentSent(comment);
        // A new comment goes to the head of the list, which is adapter row 1 behind the feed; the
        // cast requires every sent Comment to be a CommentEntity.
        fragment.comments.add(0, (CommentEntity) comment);
        ((RecyclerListAdapter) fragment.adapter).notifyItemInserted(1);
        fragment.recyclerView.smoothScrollToPosition(1);
    }

    @Override
    public void onCommentDeleted(Comment comment) {
        super.onCommentDeleted(comment);
        // indexOf relies on Comment equality; a comment not in the list gives -1, and then neither
        // the list nor the adapter changes.
        int position = fragment.comments.indexOf(comment);
        if (position >= 0) {
            fragment.comments.remove(position);
            // the feed itself occupies adapter position 0
            ((RecyclerListAdapter) fragment.adapter).notifyItemRemoved(position + 1);
        }
    }
}
