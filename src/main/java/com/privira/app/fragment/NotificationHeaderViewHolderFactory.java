/*
 * Creates NotificationFragment.HeaderViewHolder instances for the header adapter. Each one gets
 * the adapter's fragment, which the header click listeners use to start activities.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class NotificationHeaderViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final NotificationHeaderAdapter adapter;

    NotificationHeaderViewHolderFactory(NotificationHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new NotificationFragment.HeaderViewHolder(adapter.fragment, parent);
    }
}
