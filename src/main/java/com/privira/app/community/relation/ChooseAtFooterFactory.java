/*
 * Makes footer rows for the at-user chooser list; each footer holder gets the adapter's fragment
 * and the parent view group.
 */
package com.privira.app.community.relation;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

/**
 * Builds the row shown for the footer item.
 */
final class ChooseAtFooterFactory implements ViewHolderFactory<BaseViewHolder> {

    final ChooseAtAdapter adapter;

    ChooseAtFooterFactory(ChooseAtAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        // The holder is built from the adapter's fragment field, which must already be set when
        // the list asks for a footer row.
        return new FooterViewHolder(adapter.fragment, viewGroup);
    }
}
