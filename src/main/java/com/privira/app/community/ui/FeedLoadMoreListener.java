/*
 * Serves as the load-more bridge given to the pager screen, and each load call goes to the
 * fragment's paging listener onCancelled.
 */
package com.privira.app.community.ui;

final class FeedLoadMoreListener extends FeedLoader {

    final BaseFeedListFragment owner;

    FeedLoadMoreListener(BaseFeedListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void load() {
        owner.pagingListener.onCancelled();
    }
}
