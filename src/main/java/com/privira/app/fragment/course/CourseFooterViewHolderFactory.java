/*
 * Creates footer view holders for the course home adapter, passing the adapter's fragment so each
 * footer can start activities from it.
 */
package com.privira.app.fragment.course;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class CourseFooterViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final CourseHomeAdapter adapter;

    CourseFooterViewHolderFactory(CourseHomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new CourseFooterViewHolder(adapter.fragment, parent);
    }
}
