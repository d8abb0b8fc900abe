/*
 * Builds a HistoryViewHolder for each String row, which are the saved keywords that loadHistory
 * places between the title and the clear-history row.
 */
package com.privira.app.community.relation;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class ChooseAtStringFactory implements ViewHolderFactory<BaseViewHolder> {

    final ChooseAtAdapter adapter;

    ChooseAtStringFactory(ChooseAtAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        return new HistoryViewHolder(adapter.fragment, viewGroup);
    }
}
