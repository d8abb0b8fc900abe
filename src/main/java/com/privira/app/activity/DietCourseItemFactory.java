/*
 * Creates a course row view holder for DietCourseAdapter with the adapter's activity, which the
 * holder uses to load cover images and to bind the tapped course.
 */
package com.privira.app.activity;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class DietCourseItemFactory implements ViewHolderFactory<BaseViewHolder> {

    DietCourseItemFactory(DietCourseAdapter adapter) {
        this.adapter = adapter;
    }

    final DietCourseAdapter adapter;

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new DietCourseItemViewHolder(adapter.activity, parent);
    }

}
