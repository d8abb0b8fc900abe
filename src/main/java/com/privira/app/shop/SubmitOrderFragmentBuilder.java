/*
 * Builder that creates a SubmitOrderFragment carrying the collected arguments bundle, returned as
 * its OrderConfirmFragment base type.
 */
package com.privira.app.shop;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SubmitOrderFragmentBuilder extends FragmentBuilder<SubmitOrderFragmentBuilder, OrderConfirmFragment> {

    @Override
    public OrderConfirmFragment build() {
        SubmitOrderFragment fragment = new SubmitOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
