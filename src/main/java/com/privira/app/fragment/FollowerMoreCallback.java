/*
 * Appends a further page of followers, reached through the loader, to the fragment's list and
 * redraws the whole list. Unlike the first-page callback, it keeps the rows already loaded.
 */
package com.privira.app.fragment;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshCallback;

import java.util.Arrays;

final class FollowerMoreCallback extends RefreshCallback {
    FollowerMoreCallback(FollowerLoader followerLoader) {
        super(followerLoader.loader);
        loader = followerLoader;
    }

    final FollowerLoader loader;

    @Override
    public void onNext(Object data) {
        ProfileEntity[] profiles = (ProfileEntity[]) data;
        loader.loader.profiles.addAll(Arrays.asList(profiles));
        ((RecyclerListAdapter) loader.loader.adapter).notifyDataSetChanged();
    }
}
