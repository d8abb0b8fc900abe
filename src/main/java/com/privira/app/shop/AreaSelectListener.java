/*
 * Picker callback that writes the chosen province, city and district into the edit fragment's area
 * text, separated by single spaces, e.g. "A B C".
 */
package com.privira.app.shop;

import com.privira.app.fragment.AddressPickerListener;

final class AreaSelectListener implements AddressPickerListener {

    final AddressEditFragment fragment;

    AreaSelectListener(AddressEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddressPicked(String province, String city, String district) {
        fragment.areaText.setText(province + " " + city + " " + district);
    }
}
