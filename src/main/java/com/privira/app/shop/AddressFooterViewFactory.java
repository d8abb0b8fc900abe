/*
 * Factory that the address list adapter registers for its footer item type. Each call builds a
 * footer view holder tied to the adapter's fragment and the given parent.
 */
package com.privira.app.shop;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class AddressFooterViewFactory implements ViewHolderFactory<BaseViewHolder> {

    final AddressListAdapter adapter;

    AddressFooterViewFactory(AddressListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new AddressFooterViewHolder(adapter.fragment, parent);
    }
}
