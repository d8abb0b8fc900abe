/*
 * Handles the result of a feed detail load. onNext stores the feed in both the fragment and its
 * data source and replaces the comment list with the feed's comments. onFinish then applies
 * one-shot requests (highlight a given comment, scroll to the first comment, focus the input) and
 * clears each flag so it runs only once.
 */
package com.privira.app.fragment;

import android.text.TextUtils;

import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshCallback;

final class FeedDetailCallback extends RefreshCallback {
    FeedDetailCallback(FeedDetailRefresher refresher) {
        super(refresher.fragment);
        this.refresher = refresher;
    }

    final FeedDetailRefresher refresher;

    @Override
    public void onNext(Object _data) {
        FeedEntity feed = (FeedEntity) _data;
        refresher.fragment.feed = feed;
        refresher.fragment.dataSource.feed = feed;
        refresher.fragment.comments.clear();
        // Clearing before adding keeps a repeated load from duplicating comments.
        refresher.fragment.comments.addAll(feed.comment());
        ((RecyclerListAdapter) refresher.fragment.adapter).notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // A pending comment id takes priority over shouldHighlight. If the id matches no loaded
        // comment, it stays set and no row is highlighted. A match at list index 2 highlights
        // adapter row 3, behind the feed.
        if (!TextUtils.isEmpty(refresher.fragment.commentId)) {
            for (int i = 0; i < refresher.fragment.comments.size(); i++) {
                if (refresher.fragment.comments.get(i).id().equals(refresher.fragment.commentId)) {
                    refresher.fragment.commentId = null;
                    refresher.fragment.highLightRow(i + 1);
                    break;
                }
            }
        } else if (refresher.fragment.shouldHighlight) {
            refresher.fragment.shouldHighlight = false;
            refresher.fragment.recyclerView.smoothScrollToPosition(1);
        }
        // Checked independently of the highlight branches, so both a highlight and input focus can
        // happen on the same load.
        if (refresher.fragment.shouldFocusInput) {
            refresher.fragment.shouldFocusInput = false;
            refresher.fragment.commentView.focusInput();
        }
    }
}
