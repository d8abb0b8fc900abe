/*
 * Creates the training video section row for HomeBoothEntity items. The row is backed by the
 * fragment's trainingVideos list, which HomePageDataCallback clears and refills in place.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class VideoFactory implements ViewHolderFactory<BaseViewHolder> {

    final HomePageAdapter adapter;

    VideoFactory(HomePageAdapter baseRecyclerListAdapter) {
        adapter = baseRecyclerListAdapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new VideoSectionHolder(this, parent, adapter.fragment.trainingVideos);
    }
}
