/*
 * Highlights the comment row at a given adapter position, but only if its holder is currently laid
 * out. An off-screen or unbound row returns null and is skipped.
 */
package com.privira.app.fragment;

import com.privira.app.community.comment.CommentViewHolder;

final class ScrollToHolderTask implements Runnable {
    final FeedDetailFragment fragment;
    final int position;

    ScrollToHolderTask(FeedDetailFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        CommentViewHolder holder = (CommentViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.highlight();
        }
    }
}
