/*
 * Creates CourseMarketHomeFragment.LabelViewHolder rows for the market adapter, which registers it
 * for StringParcelable items. Each holder gets the adapter's fragment.
 */
package com.privira.app.fragment.course;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class LabelViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final CourseMarketAdapter adapter;

    LabelViewHolderFactory(CourseMarketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parentView) {
        return new CourseMarketHomeFragment.LabelViewHolder(adapter.fragment, parentView);
    }
}
