/*
 * Adapter header item for one feed, built on FlexibleAdapter's AbstractHeaderItem.
 * createViewHolder builds a FeedHeaderView in code at a fixed 70dp height, and bindViewHolder
 * passes the stored feed to the holder. Before binding, the holder must receive a FeedPresenter
 * through setPresenter. bind then points that presenter's FeedViewController at this header view
 * and fills the view with the feed. Equality follows the feed, so setFeed changes how the adapter
 * matches this header.
 */
package com.privira.app.community.feed.entity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.community.feed.FeedPresenter;
import com.privira.app.community.feed.view.FeedHeaderView;
import com.privira.app.community.feed.view.FeedViewController;
import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.PresenterView;
import com.privira.app.util.ScreenMetrics;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class FeedHeader extends AbstractHeaderItem<FeedHeader.HeaderViewHolder> implements IFeedItem{

    /**
     * Replaced by setFeed; bindViewHolder always shows the current value.
     */
    private FeedEntity mFeed;

    public FeedHeader(FeedEntity mFeed) {
        this.mFeed = mFeed;
    }

    @Override
    public FeedEntity getFeed() {
        return mFeed;
    }

    /**
     * Equality compares only the class and the feed, so the adapter treats headers for the same
     * feed as one item. hashCode hashes the same class and feed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FeedHeader of = (FeedHeader) o;

        return getFeed() != null ? getFeed().equals(of.getFeed()) : of.getFeed() == null;

    }

    @Override
    public int hashCode() {
        int result = getClass().hashCode();
        // The result is the class hash times 31 plus the feed's hash, or plus 0 when the feed is
        // null, which matches equals treating two null feeds as equal.
        result = 31 * result + (getFeed() != null ? getFeed().hashCode() : 0);
        return result;
    }

    @Override
    public void setFeed(FeedEntity feed) {
        this.mFeed = feed;
    }

    @Override
    public HeaderViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        FeedHeaderView headerView = new FeedHeaderView(parent.getContext());
        // The width fills the parent and the 70dp height is converted to pixels, since no XML
        // layout is inflated here.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenMetrics.INSTANCE.dpToPx(70.0F)));
        return new HeaderViewHolder(headerView, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, HeaderViewHolder holder, int position, List payloads) {
        holder.bind(mFeed);
    }

    @Override
    public int getLayoutRes() {
        // Not inflated by createViewHolder; FlexibleAdapter uses it as the item's view type.
        return R.layout.layout_feed_item_header;
    }

    public static class HeaderViewHolder extends FlexibleViewHolder implements PresenterView<FeedPresenter> {
        private FeedHeaderView mHeaderView;
        FeedPresenter mPresenter;
        public HeaderViewHolder(FeedHeaderView view, FlexibleAdapter adapter) {
            // The true argument is the library's sticky-header flag for this holder.
            super(view, adapter, true);
            mHeaderView = view;
        }

        public void bind(FeedEntity feed) {
            // Throws unless setPresenter ran first and the presenter's getView returns a
            // FeedViewController.
            FeedViewController controller = (FeedViewController) mPresenter.getView();
            // Reassigned on every bind so the controller uses the presenter this holder was given.
            controller.presenter = mPresenter;
            // The header view is attached to the controller before bindFeed fills it.
            controller.bindSubView(mHeaderView);
            mHeaderView.bindFeed(feed);
        }

        @Override
        public void setPresenter(FeedPresenter presenter) {
            this.mPresenter = presenter;
        }
    }
}
