/*
 * Builds AddressEditFragment_ instances that carry the builder's argument Bundle.
 */
package com.privira.app.shop;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Builder whose built type is the base AddressEditFragment.
 */
public final class AddressEditFragmentBuilder extends FragmentBuilder<AddressEditFragmentBuilder, AddressEditFragment> {

    @Override
    public AddressEditFragment_ build() {
        // Returning the subclass means its onCreate reads those arguments.
        AddressEditFragment_ fragment = new AddressEditFragment_();
        fragment.setArguments(args);
        return fragment;
    }
}
