/*
 * Index listener that stores the selected index as the fragment's pending address id and then
 * reloads the address list.
 */
package com.privira.app.shop;

final class AddressIndexListener implements OnIndexSelectListener {

    final ChooseAddrFragment fragment;

    AddressIndexListener(ChooseAddrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexSelected(int index) {
        fragment.pendingAddressId = index;
        fragment.loadAddresses();
    }
}
