/*
 * Click handler for one row of the address list: it hands that row's address entity to the owning
 * fragment's editor, reaching the fragment through the view holder.
 */
package com.privira.app.shop;

import android.view.View;

import com.privira.app.shop.entity.AddressEntity;

final class AddressClickListener implements View.OnClickListener {

    final ChooseAddrFragment.AddressViewHolder holder;

    final AddressEntity entity;

    AddressClickListener(ChooseAddrFragment.AddressViewHolder holder, AddressEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        holder.fragment.openAddressEditor(entity);
    }
}
