/*
 * Appends a page of older comments to the fragment's list and reports only the added range. For
 * example, with 20 comments held and 10 arriving, items 20 to 29 are announced as inserted.
 */
package com.privira.app.community.comment;

import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshCallback;

import java.util.List;

final class CommentLoadMoreCallback extends RefreshCallback {

    final CommentFragment fragment;

    CommentLoadMoreCallback(CommentFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object result) {
        List<Comment> data = (List<Comment>) result;
        // The old size is read before addAll because it is the start of the inserted range.
        int size = fragment.comments.size();
        fragment.comments.addAll(data);
        ((RecyclerListAdapter) fragment.adapter).notifyItemRangeInserted(size, data.size());
    }
}
