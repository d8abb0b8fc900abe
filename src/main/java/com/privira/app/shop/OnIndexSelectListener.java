/*
 * Callback for a selected index. AddressIndexListener treats that index as the pending address id.
 */
package com.privira.app.shop;

public interface OnIndexSelectListener {

    void onIndexSelected(int index);
}
