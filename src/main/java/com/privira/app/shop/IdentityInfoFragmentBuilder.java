/*
 * Builds an IdentityInfoFragment_ carrying the arguments Bundle collected by FragmentBuilder, so
 * callers get the view-binding subclass.
 */
package com.privira.app.shop;

import org.androidannotations.api.builder.FragmentBuilder;

public final class IdentityInfoFragmentBuilder extends FragmentBuilder<IdentityInfoFragmentBuilder, IdentityInfoFragment>
{
	

    @Override
    public IdentityInfoFragment build() {
        IdentityInfoFragment_ fragment = new IdentityInfoFragment_();
        fragment.setArguments(args);
        return fragment;
    }
}
