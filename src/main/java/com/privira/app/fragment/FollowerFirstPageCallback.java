/*
 * Handles the first page of followers. It replaces the whole contents of the fragment's profiles
 * list with the returned array and redraws the entire list, so pages loaded earlier are dropped on
 * refresh.
 */
package com.privira.app.fragment;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshCallback;

import java.util.Arrays;

final class FollowerFirstPageCallback extends RefreshCallback {
    FollowerFirstPageCallback(FollowerFragment followerFragment) {
        super(followerFragment);
        fragment = followerFragment;
    }

    final FollowerFragment fragment;

    @Override
    public void onNext(Object data) {
        ProfileEntity[] profiles = (ProfileEntity[]) data;
        fragment.profiles.clear();
        fragment.profiles.addAll(Arrays.asList(profiles));
        ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
    }
}
