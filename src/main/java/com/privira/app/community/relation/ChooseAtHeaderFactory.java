/*
 * Builds an EmptyViewHolder for header rows, giving it the fragment and the parent group it will
 * sit in.
 */
package com.privira.app.community.relation;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class ChooseAtHeaderFactory implements ViewHolderFactory<BaseViewHolder> {

    final ChooseAtAdapter adapter;

    ChooseAtHeaderFactory(ChooseAtAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        return new EmptyViewHolder(adapter.fragment, viewGroup);
    }
}
