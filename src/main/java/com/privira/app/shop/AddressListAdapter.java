/*
 * Recycler adapter whose items come straight from the fragment's addresses list, so count and item
 * lookup follow that list's current contents.
 */
package com.privira.app.shop;

import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.shop.entity.AddressEntity;

final class AddressListAdapter extends RecyclerListAdapter {

    final ChooseAddrFragment fragment;

    AddressListAdapter(ChooseAddrFragment fragment) {
        this.fragment = fragment;

        // Address entities and the footer marker type each map to their own view holder factory.
        registerFactory(AddressEntity.class, new AddressViewHolderFactory(this));
        registerFactory(RecyclerListAdapter.ItemFooter.class, new AddressFooterViewFactory(this));
    }

    @Override
    public Object getItem(int index) {
        return fragment.addresses.get(index);
    }

    @Override
    public int getItemCount() {
        return fragment.addresses.size();
    }
}
