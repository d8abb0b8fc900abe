/*
 * One feed tab inside TopicDetailFragment, showing either the selected or all feeds of its topic,
 * as the is_selected argument picks. Refresh requests from offset 0 and, when the parent is a
 * TopicDetailFragment, also reloads the topic header. The load-more hook requests from the current
 * item count. Tapping a feed opens FeedListFragment with the same title and flag, plus a wrap of
 * the loaded feeds, the position and the timestamp.
 */
package com.privira.app.community.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.privira.app.community.feed.entity.FeedListWrap;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.TopicEntity;
import com.privira.app.service.FitTimeRequests;

public class TopicFeedFragment extends StaggerFeedFragment {

    private boolean isSelected;
    private TopicEntity topic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSelected = getArguments().getBoolean("is_selected");
        // The topic must be present, because its title is used as the sticker name in every
        // request.
        topic = getArguments().getParcelable("topic");
    }

    @Override
    protected final void onRefresh() {
        subscribe(isSelected ? FitTimeRequests.getSelectedFeedsFromSticker(topic.title(), (long) lastTimestamp, 0, feeds.isEmpty())
                : FitTimeRequests.getFeedsFromSticker(topic.title(), (long) lastTimestamp, 0, feeds.isEmpty()), new TopicFeedRefreshCallback(this));
        Fragment parentFragment = getParentFragment();
        // instanceof alone already excludes null, so the parent check passes only for a
        // TopicDetailFragment.
        if (parentFragment != null && parentFragment instanceof TopicDetailFragment) {
            ((TopicDetailFragment) parentFragment).loadTopic();
        }
    }

    @Override
    protected final void isListEmpty() {
        // Requests the next page from the number of items already held; TopicFeedLoadMoreCallback
        // appends the result.
        subscribe(isSelected ? FitTimeRequests.getSelectedFeedsFromSticker(topic.title(), (long) lastTimestamp, items.size(), feeds.isEmpty())
                : FitTimeRequests.getFeedsFromSticker(topic.title(), (long) lastTimestamp, items.size(), feeds.isEmpty()), new TopicFeedLoadMoreCallback(this));
    }

    @Override
    protected final Intent createDetailIntent(FeedEntity feed, int pos) {
        // This fragment's toString() is passed as the first value of the wrap.
        FeedListWrap feedListWrap = new FeedListWrap(toString(), feeds, pos, lastTimestamp);
        return FeedListFragment.newIntent(getContext(), topic.title(), isSelected, feedListWrap);
    }
}
