/*
 * Creates CourseMarketHomeFragment.StarPlanViewHolder rows for the market adapter, which registers
 * it for the list header item. Each holder gets the adapter's fragment.
 */
package com.privira.app.fragment.course;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class StarPlanViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final CourseMarketAdapter adapter;

    StarPlanViewHolderFactory(CourseMarketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parentView) {
        return new CourseMarketHomeFragment.StarPlanViewHolder(adapter.fragment, parentView);
    }
}
