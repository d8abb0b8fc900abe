/*
 * Applies one page of followees to FollowingFragment's list. The refresh flag chooses between
 * replacing the list with a full redraw and appending with a ranged insert notice.
 */
package com.privira.app.fragment;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshCallback;

import java.util.Arrays;

final class FollowingPageCallback extends RefreshCallback {
    FollowingPageCallback(FollowingFragment followingFragment, boolean refresh) {
        super(followingFragment);
        fragment = followingFragment;
        this.refresh = refresh;
    }

    final FollowingFragment fragment;
    final boolean refresh;

    @Override
    public void onNext(Object data) {
        ProfileEntity[] profiles = (ProfileEntity[]) data;
        if (refresh) {
            fragment.profiles.clear();
        }
        // Read after the optional clear, so on an append it is the index of the first new row.
        // Example: with 20 rows and 10 new profiles, rows 20 to 29 are announced as inserted. An
        // empty page inserts nothing.
        int count = fragment.profiles.size();
        fragment.profiles.addAll(Arrays.asList(profiles));
        if (refresh) {
            ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
        } else {
            ((RecyclerListAdapter) fragment.adapter).notifyItemRangeInserted(count, profiles.length);
        }
    }
}
