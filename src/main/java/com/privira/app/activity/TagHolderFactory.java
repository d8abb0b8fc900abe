/*
 * Creates TagHolder rows for AddMediaTagsAdapter, handing each the adapter's AddMediaTagsActivity
 * so the chips read that activity's tag lists.
 */
package com.privira.app.activity;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class TagHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final AddMediaTagsAdapter adapter;

    TagHolderFactory(AddMediaTagsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new TagHolder(adapter.activity, parent);
    }
}
