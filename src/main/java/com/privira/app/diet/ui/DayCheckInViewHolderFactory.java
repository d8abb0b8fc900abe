/*
 * Creates the day header rows for the timeline adapter. Each holder gets the adapter's fragment so
 * it can ask which days are expanded.
 */
package com.privira.app.diet.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class DayCheckInViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final TimelineAdapter adapter;

    DayCheckInViewHolderFactory(TimelineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new DayHeaderViewHolder(adapter.fragment, parent);
    }
}
