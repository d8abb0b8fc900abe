/*
 * Applies a page of a user's feeds to ProfileFragment. A page value of 0 clears the stored feeds
 * and rebinds the whole list; any other value appends the batch to both the stored list and the
 * shown items. The untyped result is cast to FeedEntity[].
 */
package com.privira.app.fragment;

import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.RefreshCallback;

import java.util.Arrays;
import java.util.List;

final class FeedLoadCallback extends RefreshCallback {
    final ProfileFragment fragment;

    final int page;

    FeedLoadCallback(final ProfileFragment fragment, final int page) {
        super(fragment);
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onNext(final Object result) {
        final FeedEntity[] feeds = (FeedEntity[]) result;
        if (page == 0) {
            fragment.feeds.clear();
        }
        List<FeedEntity> data = Arrays.asList(feeds);
        fragment.feeds.addAll(data);
        if (page == 0) {
            fragment.setItems(fragment.feeds);
        } else {
            fragment.appendItems(data);
        }
    }
}
