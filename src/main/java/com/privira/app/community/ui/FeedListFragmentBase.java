/*
 * Full feed list started from a staggered grid. onCreate reads the FeedListWrap and its anchor
 * time. onViewCreated fills the list from the cached feeds and scrolls to the chosen one, then
 * hooks an adapter observer and a scroll listener. Every data change, and every time scrolling
 * comes to rest, calls updateResult, which sets the activity result. That result holds the current
 * feeds, the index of the top visible feed and the anchor, so the grid can sync when this screen
 * closes.
 */
package com.privira.app.community.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privira.app.community.feed.entity.FeedListWrap;
import com.privira.app.community.feed.entity.IFeedItem;
import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.MemoryCache;

import java.util.ArrayList;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

/**
 * Full feed list opened from a staggered grid: it starts with the grid's feeds (passed as a
 * FeedListWrap under "key_init_data"), pages on with the same anchor, and hands the list and the
 * feed in view back to the grid as its result.
 */
public abstract class FeedListFragmentBase extends BaseFeedListFragment {

    /**
     * Anchor time of the grid's paging, reused for every page asked here.
     */
    protected int lastTimestamp;

    /**
     * Null when the arguments carry no FeedListWrap; every use of it first checks for null.
     */
    private FeedListWrap initData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            initData = (FeedListWrap) arguments.getSerializable(FeedListWrap.KEY_INIT_DATA);
        }
        if (initData != null) {
            lastTimestamp = initData.timestamp;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer and the listener are added before the initial setItems below, so filling
        // the list already produces a result.
        feedAdapter.registerAdapterDataObserver(new ResultUpdater());
        feedRecyclerView.addOnScrollListener(new ResultScrollListener());
        if (initData != null) {
            // The feeds come from MemoryCache under the wrap's key. They are copied into a new
            // list for setItems, so later edits here do not change the cached list.
            ArrayList<FeedEntity> feeds = (ArrayList<FeedEntity>) MemoryCache.get(initData.feedList.key);
            if (feeds != null && !feeds.isEmpty()) {
                setItems(new ArrayList<>(feeds));
                // An index outside the cached list, such as 5 for a list of 3, skips the scroll
                // and leaves the list at its top.
                if (initData.initIndex >= 0 && initData.initIndex < feeds.size()) {
                    scrollToFeed(feeds.get(initData.initIndex));
                }
            }
        }
    }

    @Override
    protected final void onRefreshRequested() {
        // A pull to refresh starts over from the first page, which the subclass defines.
        loadFirstPage();
    }

    @Override
    protected final void isListEmpty() {
        // Reaching the list's end asks for the next page.
        loadNextPage();
    }

    protected abstract void loadFirstPage();

    /**
     * The list as it now stands, and the feed at the top of the screen, go back to the grid.
     */
    final void updateResult() {
        Activity activity = getActivity();
        // When the fragment is not attached there is no activity to take the result, so nothing is
        // set.
        if (activity == null) {
            return;
        }
        ArrayList<FeedEntity> feeds = getFeedEntities();
        // Stays 0 when there is no linear layout manager, no visible row, or a top row that is not
        // a feed.
        int index = 0;
        RecyclerView.LayoutManager layoutManager = feedRecyclerView == null ? null : feedRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (position >= 0 && position < items.size()) {
                AbstractFlexibleItem item = items.get(position);
                if (item instanceof IFeedItem) {
                    // The top visible row is mapped to its place in the feed list, because the
                    // items may hold rows that are not feeds. For example, if position 3 holds the
                    // feed at index 2, the result is 2. A feed that is not found gives -1, which
                    // becomes 0.
                    index = Math.max(0, feeds.indexOf(((IFeedItem) item).getFeed()));
                }
            }
        }
        Intent data = new Intent();
        data.putExtra(FeedListWrap.KEY_INIT_DATA, new FeedListWrap(toString(), feeds, index, lastTimestamp));
        // Each call overwrites the previous result, so the result present when the activity
        // finishes is the latest one.
        activity.setResult(Activity.RESULT_OK, data);
    }

    final class ResultUpdater extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            updateResult();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateResult();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateResult();
        }
    }

    final class ResultScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // The result is refreshed only when scrolling stops, not on every frame of a scroll.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                updateResult();
            }
        }
    }
}
