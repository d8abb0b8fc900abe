package com.privira.app.fragment;

import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.community.feed.FeedPresenterImpl;
import com.privira.app.community.feed.view.FeedActionView;
import com.privira.app.community.feed.view.FeedContentView;
import com.privira.app.community.feed.view.FeedHeaderView;
import com.privira.app.community.feed.view.FeedMediaView;
import com.privira.app.community.feed.view.FeedPraiseView;
import com.privira.app.community.feed.view.FeedViewController;
import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.foundation.BaseViewHolder;

/**
 * Header row of the feed detail list, rendering the feed itself above the comments.
 */
public class FeedDetailFragment$FeedViewHolder extends BaseViewHolder {

        FeedEntity feed;

        final FeedDetailFragment fragment;

        @Bind(R.id.feedHeaderView)
        FeedHeaderView feedHeaderView;

        @Bind(R.id.feedMediaView)
        FeedMediaView feedMediaView;

        @Bind(R.id.feedContentView)
        FeedContentView feedContentView;

        @Bind(R.id.feedActionView)
        FeedActionView feedActionView;

        @Bind(R.id.feedPraiseView)
        FeedPraiseView feedPraiseView;

        private FeedPresenterImpl presenter;

        /**
         * Content must be a FeedEntity; the presenter is updated first so sub-views act on the
         * current feed.
         */
        @Override
        public final void bind(Object content, int position) {
            FeedEntity feed = (FeedEntity) content;
            this.feed = feed;
            presenter.setFeed(feed);
            feedHeaderView.bindFeed(feed);
            feedMediaView.bindFeed(feed);

            // Text content and the praise row are hidden when empty or zero, so they take no
            // space.
            if (TextUtils.isEmpty(feed.content())) {
                feedContentView.setVisibility(View.GONE);
            } else {
                feedContentView.setVisibility(View.VISIBLE);
                feedContentView.setCollapse(false);
                feedContentView.bindFeed(feed);
            }
            feedActionView.bindFeed(feed);
            if (feed.totalPraise() > 0) {
                feedPraiseView.setVisibility(View.VISIBLE);
                feedPraiseView.bindFeed(feed);
            } else {
                feedPraiseView.setVisibility(View.GONE);
            }
            // The receiver is registered on the first bind only; it is kept in the fragment's list
            // so onDestroy unregisters it.
            if (receiver == null) {
                receiver = new VideoPauseReceiver(this);
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.privira.app.action.pause.video");
                fragment.getActivity().registerReceiver(receiver, filter);
                fragment.receivers.add(receiver);
            }
        }

        private VideoPauseReceiver receiver;

        private FeedDetailFragment$FeedViewHolder(FeedDetailFragment fragment, View itemView) {
            super(itemView);
            this.fragment = fragment;
            // Sub-views are wired to the controller in the constructor, which assumes the fields
            // were already bound from itemView.
            FeedViewController controller = new FeedDetailHolderView(
                    this,
                    fragment.getActivity(),
                    fragment.getChildFragmentManager());
            presenter = new FeedHolderPresenter(this, controller);
            // The host activity must be a BaseActivity, or this cast throws.
            presenter.requestManager =
                    ((BaseActivity) fragment.getActivity()).rxManager;
            controller.bindSubView(feedHeaderView);
            controller.bindSubView(feedMediaView);
            controller.bindSubView(feedContentView);
            controller.bindSubView(feedActionView);
            controller.bindSubView(feedPraiseView);
            // The add-comment action is hidden because this screen already has its own comment
            // footer.
            feedActionView.addComment.setVisibility(View.GONE);
        }

        public FeedDetailFragment$FeedViewHolder(FeedDetailFragment fragment, ViewGroup parent) {
            this(
                    fragment,
                    LayoutInflater.
                            from(fragment.getActivity()).
                            inflate(R.layout.item_feed_detail_header, parent, false)
            );
        }
    }
