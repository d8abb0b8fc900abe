/*
 * Handles a tap on an address row: it stores the row's position as the fragment's selectedIndex,
 * redraws the list to show the selection, then clicks the submit button, so choosing an address
 * also submits it.
 */
package com.privira.app.shop;

import android.view.View;

final class ChooseAddressClickListener implements View.OnClickListener {
    final ChooseAddrFragment.AddressViewHolder holder;
    final int position;

    ChooseAddressClickListener(ChooseAddrFragment.AddressViewHolder viewHolder, int position) {
        this.holder = viewHolder;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.fragment.selectedIndex = this.position;
        this.holder.fragment.adapter.notifyDataSetChanged();
        // Runs last so the submit handler sees the index set above.
        this.holder.fragment.submitButton.performClick();
    }
}
