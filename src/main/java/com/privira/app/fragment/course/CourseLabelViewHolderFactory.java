/*
 * Creates section label view holders for the course home adapter, each one a CourseLabelViewHolder
 * built against the adapter's fragment and the parent view group.
 */
package com.privira.app.fragment.course;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class CourseLabelViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final CourseHomeAdapter adapter;

    CourseLabelViewHolderFactory(CourseHomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new CourseHomeFragment.CourseLabelViewHolder(adapter.fragment, parent);
    }
}
