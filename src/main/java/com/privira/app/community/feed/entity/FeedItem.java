/*
 * Base for the feed's adapter rows. Each subclass supplies only its view through
 * createFeedItemView and its layout id. This class holds the feed, wraps the created view in a
 * ViewHolder, and binds the feed on every bindViewHolder. Because equality compares class and
 * feed, the adapter can tell apart rows of different kinds for the same feed. The holder needs a
 * FeedPresenter from setPresenter before bind, then hands that presenter to the FeedViewController
 * from getView and attaches the row view before filling it.
 */
package com.privira.app.community.feed.entity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.privira.app.community.feed.FeedPresenter;
import com.privira.app.community.feed.view.BaseFeedView;
import com.privira.app.community.feed.view.FeedViewController;
import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.PresenterView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public abstract class FeedItem extends AbstractFlexibleItem<FeedItem.ViewHolder> implements IFeedItem {

    /**
     * Replaced by setFeed; the next bind shows the new value.
     */
    private FeedEntity feed;

    public FeedItem(FeedEntity feed) {
        this.feed = feed;
    }

    @Override
    public FeedEntity getFeed() {
        return feed;
    }

    @Override
    public void setFeed(FeedEntity feed) {
        this.feed = feed;
    }

    /**
     * Equality is by class plus feed, so the same section of the same feed counts as one item.
     * hashCode is derived from the same fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FeedItem of = (FeedItem) o;

        return getFeed() != null ? getFeed().equals(of.getFeed()) : of.getFeed() == null;
    }

    @Override
    public int hashCode() {
        int result = getClass().hashCode();
        // Because the class hash is mixed in, different subclasses holding the same feed compare
        // unequal and usually hash apart.
        result = 31 * result + (getFeed() != null ? getFeed().hashCode() : 0);
        return result;
    }

    @Override
    public ViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // The concrete view comes from the subclass, so this single method serves every row kind.
        return new ViewHolder(createFeedItemView(parent), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position,
                               List payloads) {
        // Binds the field's current value rather than the feed the item was built with, so setFeed
        // followed by a rebind updates the row.
        holder.bind(feed);
    }

    /**
     * Called once per new holder; the returned view becomes that holder's item view.
     */
    protected abstract BaseFeedView createFeedItemView(ViewGroup parent);

    public static class ViewHolder extends FlexibleViewHolder implements PresenterView<FeedPresenter> {
        private BaseFeedView feedView;
        private FeedPresenter mPresenter;
        public ViewHolder(BaseFeedView view, FlexibleAdapter adapter) {
            super(view, adapter);
            feedView = view;
        }
        public void bind(FeedEntity feed) {
            // Throws unless setPresenter ran first and the presenter's view is a
            // FeedViewController.
            FeedViewController controller = (FeedViewController) mPresenter.getView();
            controller.presenter = mPresenter;
            // The row view is attached to the controller before bindFeed fills it.
            controller.bindSubView(feedView);
            feedView.bindFeed(feed);
        }

        @Override
        public void setPresenter(FeedPresenter presenter) {
            this.mPresenter = presenter;
        }
    }
}
