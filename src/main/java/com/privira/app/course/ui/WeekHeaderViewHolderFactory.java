/*
 * Builds the header row holder for ItemHeader rows in WeekAdapter, passing the adapter's fragment
 * and the parent to StarPlanWeekFragment.HeaderViewHolder.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class WeekHeaderViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final WeekAdapter adapter;

    WeekHeaderViewHolderFactory(WeekAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new StarPlanWeekFragment.HeaderViewHolder(this.adapter.fragment, parent);
    }
}
