/*
 * Shows a fixed footer row in an address list; tapping it asks ChooseAddrFragment to open the
 * address editor with a null address, through this holder's onClick.
 */
package com.privira.app.shop;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

final class AddressFooterViewHolder extends BaseViewHolder
        implements View.OnClickListener {
    final ChooseAddrFragment fragment;

    @Override // com.privira.app.foundation.BaseViewHolder
    public final void bind(Object item, int position) {
        // Item and position are ignored; each bind only reattaches this holder as the row's click
        // listener.
        this.itemView.setOnClickListener(this);
    }

    private AddressFooterViewHolder(ChooseAddrFragment chooseAddrFragment, @NonNull View view) {
        super(view);
        this.fragment = chooseAddrFragment;
    }

    public AddressFooterViewHolder(ChooseAddrFragment chooseAddrFragment, @NonNull ViewGroup viewGroup) {
        // Inflates with attachToRoot false so the list parent adds the row itself; the fragment
        // must already have an activity for the inflater.
        this(chooseAddrFragment,
                LayoutInflater.from(chooseAddrFragment.getActivity())
                        .inflate(R.layout.layout_mall_addr_item_new, viewGroup, false));
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.openAddressEditor(null);
    }
}
