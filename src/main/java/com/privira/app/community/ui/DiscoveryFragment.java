/*
 * Builds the discovery list, which has one header row above the hot feeds. A refresh sends three
 * separate requests: banners, hot tags and the first page of feeds. The banner and tag callbacks
 * fill the shared DiscoveryHeaderData and rebind only the header row. The feed callbacks replace
 * or append feeds, and replaceFeeds puts the header back at the top. Each later page reuses the
 * refresh's timestamp, with the count of feeds held as its offset.
 */
package com.privira.app.community.ui;

import android.content.Intent;
import android.view.ViewGroup;

import com.privira.app.activity.FeedDetailActivity;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.HotBannerEntity;
import com.privira.app.entity.HotTagEntity;
import com.privira.app.errors.ActionSubscriber;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshCallback;
import com.privira.app.foundation.ViewHolderFactory;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.DateUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The community's discovery tab: banners and hot tags on top, hot feeds below in the staggered
 * grid.
 */
public class DiscoveryFragment extends StaggerFeedFragment {

    /**
     * One instance for the fragment's whole life, so indexOf in updateHeader can find it among the
     * items by identity.
     */
    final DiscoveryHeaderData header = new DiscoveryHeaderData();

    @Override
    public final RecyclerListAdapter createAdapter() {
        StaggerFeedAdapter adapter = new StaggerFeedAdapter(this);
        // Rows are matched to factories by the class of the item: the header object gets the
        // header holder and each FeedEntity gets a grid cell.
        adapter.registerFactory(DiscoveryHeaderData.class, new HeaderFactory(this));
        adapter.registerFactory(FeedEntity.class, new FeedCellFactory(this));
        return adapter;
    }

    /**
     * The header stays the first row whenever the feeds are replaced.
     */
    @Override
    protected final void replaceFeeds(List<FeedEntity> feedEntities) {
        // Inserting the header after the base call keeps it at position 0 even though the base
        // call rebuilds the items. The single notifyDataSetChanged then covers both the
        // replacement and the insert.
        super.replaceFeeds(feedEntities);
        items.add(0, header);
        ((RecyclerListAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    protected final void onRefresh() {
        // A new anchor on every refresh; later pages ask with it and the number of feeds held.
        lastTimestamp = DateUtils.currentTimeSeconds();
        // The three requests are subscribed independently and may complete in any order. The
        // header and the feeds are each updated on their own as their results arrive.
        subscribe(FitTimeRequests.getHotBanners(true), new BannersCallback(this));
        subscribe(FitTimeRequests.getHotTags(true), new HotTagsCallback(this));
        // The offset is 0 on a refresh; the third argument passes whether no feeds are held yet.
        subscribe(FitTimeRequests.getHotFeeds(lastTimestamp, 0, feeds.isEmpty()), new FeedPageCallback(this, true));
    }

    @Override
    protected final void isListEmpty() {
        // The next page uses the same anchor as the last refresh, with the current feed count as
        // its offset. For example, after a refresh at time T that returned 20 feeds, this asks for
        // (T, 20, false).
        subscribe(FitTimeRequests.getHotFeeds(lastTimestamp, feeds.size(), false), new FeedPageCallback(this, false));
    }

    @Override
    protected final Intent createDetailIntent(FeedEntity feed, int index) {
        return FeedDetailActivity.createIntentWithFeed(getContext(), feed);
    }

    /**
     * Rebinds only the part of the header that changed; the header is added if it is not shown yet.
     */
    final void updateHeader(Object payload) {
        // The header may be missing if banners or tags arrive before the first feed page has
        // placed it. In that case it is inserted at 0; otherwise only its row is rebound, with the
        // payload so the holder can tell which part changed.
        int index = items.indexOf(header);
        if (index < 0) {
            items.add(0, header);
            ((RecyclerListAdapter) adapter).notifyItemInserted(0);
        } else {
            ((RecyclerListAdapter) adapter).notifyItemChanged(index, payload);
        }
    }

    static final class HeaderFactory implements ViewHolderFactory<BaseViewHolder> {
        final DiscoveryFragment fragment;

        HeaderFactory(DiscoveryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final BaseViewHolder createViewHolder(ViewGroup parent) {
            DiscoveryHeaderViewHolder holder = new DiscoveryHeaderViewHolder(parent);
            // The banner turns while the fragment is started.
            fragment.addService(holder);
            return holder;
        }
    }

    static final class FeedCellFactory implements ViewHolderFactory<BaseViewHolder> {
        final DiscoveryFragment fragment;

        FeedCellFactory(DiscoveryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final BaseViewHolder createViewHolder(ViewGroup parent) {
            return new StaggerFeedFragment.StaggerFeedViewHolder(fragment, parent);
        }
    }

    static final class BannersCallback extends ActionSubscriber<HotBannerEntity[]> {
        final DiscoveryFragment fragment;

        BannersCallback(DiscoveryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onNext(HotBannerEntity[] banners) {
            // Clearing before adding replaces the old banners rather than piling new ones on top.
            // The array itself is passed as the payload to mark the banner part as changed.
            fragment.header.banners.clear();
            fragment.header.banners.addAll(Arrays.asList(banners));
            fragment.updateHeader(banners);
        }
    }

    static final class HotTagsCallback extends ActionSubscriber<HotTagEntity[]> {
        final DiscoveryFragment fragment;

        HotTagsCallback(DiscoveryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onNext(HotTagEntity[] tags) {
            // The tags are replaced the same way as the banners, and the tag array becomes the
            // payload for the partial rebind.
            fragment.header.hotTags.clear();
            fragment.header.hotTags.addAll(Arrays.asList(tags));
            fragment.updateHeader(tags);
        }
    }

    static final class FeedPageCallback extends RefreshCallback<FeedEntity[]> {
        final DiscoveryFragment fragment;
        final boolean refresh;

        FeedPageCallback(DiscoveryFragment fragment, boolean refresh) {
            super(fragment);
            this.fragment = fragment;
            this.refresh = refresh;
        }

        @Override
        public final void onNext(FeedEntity[] feeds) {
            // The flag is fixed when the request is sent: true for the refresh request, which
            // replaces the list, and false for a next page, which appends to it.
            if (refresh) {
                fragment.replaceFeeds(Arrays.asList(feeds));
            } else {
                fragment.appendFeeds(Arrays.asList(feeds));
            }
        }
    }
}
