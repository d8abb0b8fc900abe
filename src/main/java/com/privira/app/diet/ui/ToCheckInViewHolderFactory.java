/*
 * Creates CheckInPendingViewHolder rows for the ToCheckIn placeholders that buildDayItems adds for
 * meals with no check-in. Each holder gets the adapter's timeline fragment as well as the parent.
 */
package com.privira.app.diet.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class ToCheckInViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final TimelineAdapter adapter;

    ToCheckInViewHolderFactory(TimelineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new CheckInPendingViewHolder(adapter.fragment, parent);
    }
}
