/*
 * Highlights the comment row at a given adapter position once it is laid out. If no holder exists
 * for that position, for instance when the row is not on screen, nothing happens.
 */
package com.privira.app.community.comment;

final class ScrollToPositionTask implements Runnable {

    final CommentFragment fragment;
    final int position;

    ScrollToPositionTask(CommentFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        final CommentViewHolder holder = (CommentViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.highlight();
        }
    }
}
