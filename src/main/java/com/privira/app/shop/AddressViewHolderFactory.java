/*
 * Factory that the address list adapter registers for address entities. Each call builds an
 * address row view holder bound to the adapter's fragment and the given parent.
 */
package com.privira.app.shop;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class AddressViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final AddressListAdapter adapter;

    AddressViewHolderFactory(AddressListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new ChooseAddrFragment.AddressViewHolder(adapter.fragment, parent);
    }
}
