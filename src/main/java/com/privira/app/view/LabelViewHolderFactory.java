/*
 * Creates label row holders for CourseMarketFilterAdapter, giving each
 * BaseFilterPop.LabelViewHolder the adapter's popup; the adapter uses these for
 * CourseCategoryEntity items.
 */
package com.privira.app.view;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class LabelViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final CourseMarketFilterAdapter adapter;

    LabelViewHolderFactory(CourseMarketFilterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new BaseFilterPop.LabelViewHolder(adapter.pop, parent);
    }
}
