package com.privira.app.shop;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Builder whose built type is the base AddressEditFragment.
 */
public final class AddAddressFragmentBuilder extends FragmentBuilder<AddAddressFragmentBuilder, AddressEditFragment> {

    @Override
    public AddAddressFragment build() {
        AddAddressFragment fragment = new AddAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
