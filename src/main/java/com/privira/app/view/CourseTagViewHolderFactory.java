/*
 * Creates tag row holders for CourseMarketFilterAdapter, giving each CourseTagViewHolder the
 * adapter's popup so the row can reach the popup that owns the list.
 */
package com.privira.app.view;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class CourseTagViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final CourseMarketFilterAdapter adapter;

    CourseTagViewHolderFactory(CourseMarketFilterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new CourseMarketFilterPop.CourseTagViewHolder(adapter.pop, parent);
    }
}
