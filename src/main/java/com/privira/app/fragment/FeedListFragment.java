/*
 * Shows all feeds in a toolbar list that can toggle between grid and list layouts and starts as a
 * grid. The feeds list holds every loaded entity. onRefreshRequested reloads from offset 0, and
 * FeedRefreshCallback replaces the list. isListEmpty requests the next page from the current size,
 * and FeedMoreCallback appends it. The list survives recreation through the saved state under
 * key_data.
 */
package com.privira.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.community.ui.BaseFeedListFragment;
import com.privira.app.entity.FeedEntity;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.DateUtils;

import java.util.ArrayList;

public final class FeedListFragment extends BaseFeedListFragment {

    /**
     * Written directly by FeedRefreshCallback and FeedMoreCallback, and saved in
     * onSaveInstanceState.
     */
    ArrayList<FeedEntity> feeds = new ArrayList<>();
    /**
     * Current time in seconds taken at each refresh. The next-page request reuses it.
     */
    private long userId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Replaces the new empty list with the one stored by onSaveInstanceState.
            feeds = savedInstanceState.getParcelableArrayList("key_data");
        }
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feed_list_with_toolbar, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getToolbar().setTitle(getString(R.string.text_recent_content));
    }

    @Override
    protected final boolean supportsViewToggle() {
        return true;
    }

    @Override
    protected final boolean isGridByDefault() {
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putParcelableArrayList("key_data", feeds);
    }

    // 数据请求
    @Override
    protected final void onRefreshRequested() {
        userId = DateUtils.currentTimeSeconds();
        // The third argument is true only when no feeds are loaded yet.
        subscribe(FitTimeRequests.getAllFeeds(userId, 0, feeds.isEmpty()), new FeedRefreshCallback(this));
    }

    @Override
    protected final void isListEmpty() {
        // Fetches the next page starting at feeds.size(), for example offset 30 when 30 feeds are
        // loaded, and always passes false as the third argument.
        subscribe(FitTimeRequests.getAllFeeds(userId, feeds.size(), false), new FeedMoreCallback(this));
    }

}
