/*
 * Nested list row that shows the home fragment's trainingVideos as TrainingVideoEntity items. It
 * creates a TrainingVideoViewHolder for each inner row, using the fragment's activity reached
 * through factory.adapter.
 */
package com.privira.app.fragment;

import com.privira.app.viewholder.TrainingVideoViewHolder;
import android.view.ViewGroup;

import com.privira.app.entity.TrainingVideoEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.NestedRecyclerHolder;

import java.util.List;

final class VideoSectionHolder extends NestedRecyclerHolder<TrainingVideoEntity> {

    final VideoFactory factory;

    VideoSectionHolder(VideoFactory videoFactory, ViewGroup parent, List<TrainingVideoEntity> objects) {
        super(parent, objects);
        factory = videoFactory;
    }

    @Override
    public Class getItemClass() {
        return TrainingVideoEntity.class;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new TrainingVideoViewHolder(factory.adapter.fragment.getActivity(), parent);
    }
}
