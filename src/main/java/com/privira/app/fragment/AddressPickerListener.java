/*
 * Receives the names chosen in AddressPickerDialogFragment when its submit button is pressed; the
 * district may be an empty string.
 */
package com.privira.app.fragment;

public interface AddressPickerListener {
    void onAddressPicked(String province, String city, String district);
}
