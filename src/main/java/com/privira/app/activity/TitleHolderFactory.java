/*
 * Creates TitleHolder rows for AddMediaTagsAdapter, passing the adapter's activity, whose context
 * the holder uses to inflate its title layout.
 */
package com.privira.app.activity;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class TitleHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final AddMediaTagsAdapter adapter;

    TitleHolderFactory(AddMediaTagsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new TitleHolder(adapter.activity, parent);
    }
}
