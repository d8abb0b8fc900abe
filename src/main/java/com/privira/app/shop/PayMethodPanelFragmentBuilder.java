/*
 * Fragment builder that returns a generated PayMethodFragment_, typed as PayMethodPanelFragment,
 * carrying the arguments collected in args.
 */
package com.privira.app.shop;

import org.androidannotations.api.builder.FragmentBuilder;

public final class PayMethodPanelFragmentBuilder extends FragmentBuilder<PayMethodPanelFragmentBuilder, PayMethodPanelFragment> {

    @Override
    public PayMethodPanelFragment build() {
        PayMethodFragment_ fragment = new PayMethodFragment_();
        fragment.setArguments(args);
        return fragment;
    }
}
