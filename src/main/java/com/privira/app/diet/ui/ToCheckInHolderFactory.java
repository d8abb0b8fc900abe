/*
 * Creates the prompt holder for an empty meal slot and gives it the fragment, which the holder
 * keeps as a field.
 */
package com.privira.app.diet.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class ToCheckInHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final DietDetailTimelineFragment fragment;

    ToCheckInHolderFactory(DietDetailTimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new ToCheckInViewHolder(fragment, parent);
    }
}
