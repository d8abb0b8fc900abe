/*
 * Builds the generated PayOrderFragment_ and attaches the collected arguments, which
 * PayOrderFragment reads as fragment args.
 */
package com.privira.app.shop;

import org.androidannotations.api.builder.FragmentBuilder;

public final class PayOrderFragmentBuilder extends FragmentBuilder<PayOrderFragmentBuilder, PayOrderFragment> {
    public final PayOrderFragment build() {
        PayOrderFragment_ fragment = new PayOrderFragment_();
        fragment.setArguments(args);
        return fragment;
    }
}
