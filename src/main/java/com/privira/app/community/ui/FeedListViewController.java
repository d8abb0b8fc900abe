/*
 * Serves as the view controller for each presenter made in getFeedPresenter. On updateFeedAt it
 * first reports the tap to the fragment. For position 0 it then opens the pager screen with the
 * fragment's feeds and load-more bridge stored in MemoryCache; for other positions it defers to
 * the base controller.
 */
package com.privira.app.community.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.privira.app.activity.ViewPagerFeedActivity;
import com.privira.app.community.feed.view.FeedViewController;
import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.MemoryCache;

import java.util.ArrayList;

final class FeedListViewController extends FeedViewController {

    final BaseFeedListFragment owner;

    public FeedListViewController(BaseFeedListFragment owner, Context context, FragmentManager fm) {
        super(context, fm);
        this.owner = owner;
    }

    @Override
    public final void updateFeedAt(FeedEntity item, int position) {
        owner.onFeedItemClicked(item, position);
        if (position == 0) {
            ArrayList<FeedEntity> entities = owner.getFeedEntities();
            // Cache keys come from the fragment's and the bridge's toString, and indexOf gives -1
            // if the tapped feed is not in the list; the result comes back to onActivityResult
            // under feedRequestCode.
            Intent intent = ViewPagerFeedActivity.createIntent(owner.getActivity(),
                    MemoryCache.put(owner.toString() + "feed_list", new ArrayList<>(entities)),
                    MemoryCache.put(owner.loadMoreBridge + "loadMoreBridge", owner.loadMoreBridge),
                    entities.indexOf(item),
                    position
            );
            owner.startActivityForResult(intent, BaseFeedListFragment.feedRequestCode);
        } else {
            super.updateFeedAt(item, position);
        }
    }
}
