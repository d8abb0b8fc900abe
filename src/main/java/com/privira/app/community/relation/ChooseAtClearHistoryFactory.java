/*
 * Builds the holder for the RelationPlaceholder row that loadHistory appends after the saved
 * keywords, handing it the fragment and the parent group.
 */
package com.privira.app.community.relation;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class ChooseAtClearHistoryFactory implements ViewHolderFactory<BaseViewHolder> {

    final ChooseAtAdapter adapter;

    ChooseAtClearHistoryFactory(ChooseAtAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        return new ClearHistoryViewHolder(adapter.fragment, viewGroup);
    }
}
