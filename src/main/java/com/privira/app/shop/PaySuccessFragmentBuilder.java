/*
 * Creates a PaySuccessFragment carrying whatever arguments were collected in the builder.
 */
package com.privira.app.shop;

import org.androidannotations.api.builder.FragmentBuilder;

public final class PaySuccessFragmentBuilder extends FragmentBuilder<PaySuccessFragmentBuilder, BasePaySuccessFragment> {

    @Override
    public BasePaySuccessFragment build() {
        PaySuccessFragment fragment = new PaySuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
