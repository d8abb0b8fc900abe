package com.privira.app.fragment;

import android.text.TextUtils;

import com.privira.app.entity.CommentEntity;
import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshCallback;

/**
 * Fills the fragment with a fetched feed and then runs any scroll or input action it was asked
 * for.
 */
final class FeedDetailCallback extends RefreshCallback {
    FeedDetailCallback(FeedDetailRefresher refresher) {
        super(refresher.fragment);
        this.refresher = refresher;
    }

    final FeedDetailRefresher refresher;

    @Override
    public void onResult(Object _data) {
        FeedEntity feed = (FeedEntity) _data;
        // The feed is stored on both the fragment and the presenter, so the header row and its
        // actions see the same object.
        refresher.fragment.feed = feed;
        refresher.fragment.feedPresenter.feed = feed;
        // The comment list is replaced, not merged, so a refresh never duplicates comments.
        refresher.fragment.comments.clear();
        refresher.fragment.comments.addAll(feed.comment());
        ((RecyclerListAdapter) refresher.fragment.adapter).notifyDataSetChanged();
    }

    @Override
    public void onRequestEnded() {
        super.onRequestEnded();
        // A target comment id takes priority over the plain request to scroll to the comment list.
        if (!TextUtils.isEmpty(refresher.fragment.targetCommentId)) {
            for (int i = 0; i < refresher.fragment.comments.size(); i++) {
                if (((CommentEntity) refresher.fragment.comments.get(i)).id().equals(refresher.fragment.targetCommentId)) {
                    refresher.fragment.prepareCommentScroll();
                    // Comment index i is adapter position i + 1 because the feed occupies position
                    // 0.
                    refresher.fragment.scrollToComment(i + 1);
                    break;
                }
            }
        } else if (refresher.fragment.scrollToComments) {
            refresher.fragment.prepareCommentListScroll();
            refresher.fragment.commentRecyclerView.smoothScrollToPosition(1);
        }
        // The comment input may be opened in addition to either scroll.
        if (refresher.fragment.showCommentInput) {
            refresher.fragment.prepareCommentInput();
            refresher.fragment.commentController.showInput();
        }
    }
}
