/*
 * Builds CourseMarketHomeFragment.CategoryViewHolder rows for the market adapter and passes in the
 * adapter's fragment. CourseMarketAdapter registers this factory for CourseHomeCategoryEntity
 * items.
 */
package com.privira.app.fragment.course;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class CategoryViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final CourseMarketAdapter adapter;

    CategoryViewHolderFactory(CourseMarketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parentView) {
        return new CourseMarketHomeFragment.CategoryViewHolder(adapter.fragment, parentView);
    }
}
