/*
 * Handles a first-page load. It replaces the comment list and honours the one-shot request to
 * focus the input. When an anchor is set it may fetch a further page, and in onFinish it scrolls
 * to and highlights the anchored comment if the list now holds it.
 */
package com.privira.app.community.comment;

import android.text.TextUtils;

import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshCallback;

import java.util.List;

final class CommentRefreshCallback extends RefreshCallback {

    final CommentFragment fragment;

    CommentRefreshCallback(CommentFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onNext(final Object result) {
        List<Comment> data = (List<Comment>) result;
        // Clearing and refilling keeps the same list object that the adapter reads.
        fragment.comments.clear();
        fragment.comments.addAll(data);
        ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
        fragment.recyclerView.scrollToPosition(0);

        if (fragment.needComment) {
            // Cleared so that later refreshes do not focus the input again.
            fragment.needComment = false;
            fragment.view.focusInput();
        }
        // The anchored comment may lie beyond the first page, so fetch the next one as well.
        if (!TextUtils.isEmpty(fragment.anchorId) && data.size() < 30) {
            String id = null;
            if (!fragment.comments.isEmpty()) {
                id = fragment.comments.get(fragment.comments.size() - 1).getId();
            }
            fragment.subscribe(fragment.dataSource.loadOlderComments(id), new CommentLoadMoreCallback(fragment));
        }
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        if (!TextUtils.isEmpty(fragment.anchorId)) {
            String target = fragment.anchorId;
            for (int i = 0; i < fragment.comments.size(); i++) {
                if (fragment.comments.get(i).getId().equals(target)) {
                    // anchorId is cleared only when the comment is found, so a missing anchor is
                    // sent again with the next refresh.
                    fragment.anchorId = null;
                    // Scrolls first so the row gets laid out, then posts the highlight so it runs
                    // after that layout pass and can find the holder.
                    fragment.recyclerView.scrollToPosition(i);
                    fragment.recyclerView.post(new ScrollToPositionTask(fragment, i));
                    return;
                }
            }
        }
    }
}
