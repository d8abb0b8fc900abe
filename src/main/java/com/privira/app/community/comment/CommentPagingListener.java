/*
 * Turns the paging controller's two callbacks into requests. onFinished reloads the first page,
 * and onCancelled fetches the comments that come after the last one held.
 */
package com.privira.app.community.comment;

import com.privira.app.foundation.RefreshController;

final class CommentPagingListener extends RefreshController {

    final CommentFragment fragment;

    CommentPagingListener(CommentFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onFinished() {
        // Passes the data source the anchor id and whether the list is still empty;
        // CommentRefreshCallback then replaces the list with the result.
        fragment.subscribe(fragment.dataSource.loadComments(fragment.anchorId, fragment.comments.isEmpty()), new CommentRefreshCallback(fragment));

    }

    @Override
    public final void onCancelled() {
        // With no comments held, the id stays null.
        String id = null;
        if (!fragment.comments.isEmpty()) {
            id = fragment.comments.get(fragment.comments.size() - 1).getId();
        }
        fragment.subscribe(fragment.dataSource.loadOlderComments(id), new CommentLoadMoreCallback(fragment));
    }
}
