/*
 * Creates the holder for day header rows and gives it the fragment, so each holder can read and
 * change the expanded state of its day.
 */
package com.privira.app.diet.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class DayHeaderHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final DietDetailTimelineFragment fragment;

    DayHeaderHolderFactory(DietDetailTimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new DayCheckInViewHolder(fragment, parent);
    }
}
