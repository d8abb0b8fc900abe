/*
 * Creates a BlackListViewHolder for each row BlackListAdapter needs, giving it the adapter's
 * activity for dialogs, image loading and opening profiles.
 */
package com.privira.app.activity;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class BlackListItemFactory implements ViewHolderFactory<BaseViewHolder> {

    BlackListItemFactory(BlackListAdapter adapter) {
        this.adapter = adapter;
    }

    final BlackListAdapter adapter;

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new BlackListViewHolder(adapter.activity, parent);
    }
}
