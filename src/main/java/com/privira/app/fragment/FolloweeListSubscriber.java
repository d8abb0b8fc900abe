/*
 * Receives one batch of followees, writes it into the fragment's followees list and tells the
 * adapter what changed. In refresh mode the list is cleared and fully redrawn; otherwise the batch
 * is appended and only the new range is announced. After each batch, and again when the stream
 * finishes, the empty view's text is chosen by whether the search box holds text.
 */
package com.privira.app.fragment;

import android.text.TextUtils;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshCallback;

import java.util.Arrays;

final class FolloweeListSubscriber extends RefreshCallback<ProfileEntity[]> {
    final FolloweeListFragment fragment;
    private boolean refresh;

    @Override
    public final void onNext(ProfileEntity[] results) {
        if (refresh) {
            fragment.followees.clear();
        }
        // The size before appending is the first new position: 20 existing rows plus 10 results
        // notify positions 20 to 29.
        int count = fragment.followees.size();
        fragment.followees.addAll(Arrays.asList(results));
        if (refresh) {
            ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
        } else {
            ((RecyclerListAdapter) fragment.adapter).notifyItemRangeInserted(
                    count, results.length);
        }
        updateEmptyState();
    }

    public FolloweeListSubscriber(FolloweeListFragment fragment, boolean refresh) {
        super(fragment);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        updateEmptyState();
    }

    private void updateEmptyState() {
        if (TextUtils.isEmpty(fragment.getSearchText())) {
            fragment.emptyView.setEmptyResources(R.drawable.ic_followee_user_empty, R.string.empty_follow);
        } else {
            fragment.emptyView.setEmptyResources(R.drawable.ic_followee_user_empty, R.string.search_user_empty);
        }
    }
}
