/*
 * Flags the ID card field of AddressEditFragment after every edit: an empty field gets the warning
 * background, and any text restores the normal one.
 */
package com.privira.app.shop;

import android.text.Editable;
import android.text.TextWatcher;

import com.privira.app.R;

final class IdCardTextWatcher implements TextWatcher
{
    final AddressEditFragment owner;

    IdCardTextWatcher(AddressEditFragment addressEditFragment)
    {
        super();
        owner = addressEditFragment;
    }

    public void afterTextChanged(Editable editable)
    {
        // Only emptiness is checked, not format, so a single space still counts as filled.
        if(editable.length() == 0)
            owner.idCardInput.setBackgroundResource(R.drawable.mall_edittext_warn_bg);
        else
            owner.idCardInput.setBackgroundResource(R.drawable.mall_edittext_bg);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
