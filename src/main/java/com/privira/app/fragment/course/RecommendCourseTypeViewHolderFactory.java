/*
 * Creates CourseRecyclerHolder rows for the market adapter's RecommendCourseType items. Each
 * holder gets the adapter's fragment and the parent view.
 */
package com.privira.app.fragment.course;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class RecommendCourseTypeViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final CourseMarketAdapter adapter;

    RecommendCourseTypeViewHolderFactory(CourseMarketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parentView) {
        return new CourseRecyclerHolder(adapter.fragment, parentView);
    }
}
