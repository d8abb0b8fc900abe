/*
 * Shows a paged list of the feeds tagged with one sticker title: the selected subset or all of
 * them, depending on the is_selected argument. newIntent packs the title, the flag and an initial
 * data wrap so a container activity can host the fragment. newInstance sets only the title, so
 * is_selected reads as false. The first page requests from offset 0 and FeedListRefreshCallback
 * replaces the items with it. The next page requests from the current feed count and
 * FeedListLoadMoreCallback appends it.
 */
package com.privira.app.community.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.privira.app.activity.FragmentContainerActivity;
import com.privira.app.community.feed.entity.FeedListWrap;
import com.privira.app.entity.FeedEntity;
import com.privira.app.service.FitTimeRequests;

import java.util.ArrayList;

public class FeedListFragment extends FeedListFragmentBase {

    private boolean isSelected;
    private String title;


    public static Intent newIntent(Context context, String title, boolean isSelected, FeedListWrap feedListWrap) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_init_data", feedListWrap);
        bundle.putString("title", title);
        bundle.putBoolean("is_selected", isSelected);
        return FragmentContainerActivity.createIntent(context, FeedListFragment.class, bundle);
    }

    /**
     * The feeds of one sticker, opened on its own (no grid to return to).
     */
    public static FeedListFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        FeedListFragment fragment = new FeedListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key yields false, so fragments built with newInstance load the full,
        // non-selected list.
        isSelected = getArguments().getBoolean("is_selected");
        title = getArguments().getString("title");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getToolbar().setTitle(title);
    }

    @Override
    protected final void loadFirstPage() {
        ArrayList<FeedEntity> feeds = getFeedEntities();
        // Offset 0 restarts the list; the last argument tells the request whether nothing is
        // loaded yet, which is true on first open.
        subscribe(isSelected ? FitTimeRequests.getSelectedFeedsFromSticker(title, (long) lastTimestamp, 0, feeds.isEmpty())
                : FitTimeRequests.getFeedsFromSticker(title, (long) lastTimestamp, 0, feeds.isEmpty()), new FeedListRefreshCallback(this));
    }

    @Override
    protected final void loadNextPage() {
        ArrayList<FeedEntity> feeds = getFeedEntities();
        // The offset is the number of feeds already held; for example, with 20 loaded the request
        // starts at 20.
        subscribe(isSelected ? FitTimeRequests.getSelectedFeedsFromSticker(title, (long) lastTimestamp, feeds.size(), feeds.isEmpty())
                : FitTimeRequests.getFeedsFromSticker(title, (long) lastTimestamp, feeds.size(), feeds.isEmpty()), new FeedListLoadMoreCallback(this));
    }
}
