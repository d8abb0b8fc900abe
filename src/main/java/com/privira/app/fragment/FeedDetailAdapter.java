/*
 * Shows a feed and its comments as one list, reading both directly from the fragment's fields. Row
 * 0 is the feed once it is loaded, and the comments follow in order; each item class maps to the
 * holder factory registered for it.
 */
package com.privira.app.fragment;

import com.privira.app.entity.CommentEntity;
import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class FeedDetailAdapter extends RecyclerListAdapter {
    FeedDetailAdapter(FeedDetailFragment fragment) {
        this.registerFactory(CommentEntity.class, new CommentViewHolderFactory(FeedDetailAdapter.this));
        this.registerFactory(FeedEntity.class, new FeedViewHolderFactory(FeedDetailAdapter.this));
        this.fragment = fragment;
    }

    final FeedDetailFragment fragment;

    @Override
    public int getItemCount() {
        // Example: 5 comments with a loaded feed give 6 rows, and the same 5 comments before the
        // feed arrives give 5.
        return fragment.comments.size() + (fragment.feed == null ? 0 : 1);
    }

    @Override
    public Object getItem(int position) {
        if (position == 0 && fragment.feed != null) {
            return fragment.feed;
        } else {
            // Comments are read at position - 1 when the feed is loaded, and at position when
            // it is not.
            return fragment.comments.get(fragment.feed == null ? position : position - 1);
        }
    }
}
