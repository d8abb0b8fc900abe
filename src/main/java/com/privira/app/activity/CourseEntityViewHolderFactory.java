/*
 * Creates the header view holder for the CourseEntity row of CourseAdapter, passing the adapter's
 * activity so the holder can reach the screen's state.
 */
package com.privira.app.activity;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class CourseEntityViewHolderFactory implements ViewHolderFactory {
    final CourseAdapter adapter;

    CourseEntityViewHolderFactory(CourseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new CourseDetailHeaderViewHolder(this.adapter.activity, parent);
    }
}
