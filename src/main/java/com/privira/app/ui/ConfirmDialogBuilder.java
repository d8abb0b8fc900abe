/*
 * Builds the confirm dialog as the injected subclass, giving it the argument bundle collected
 * through the builder's args().
 */
package com.privira.app.ui;

public final class ConfirmDialogBuilder extends org.androidannotations.api.builder.FragmentBuilder<ConfirmDialogBuilder, ConfirmDialogFragment> {

    @Override
    public ConfirmDialogFragment build() {
        InjectedConfirmDialogFragment fragment = new InjectedConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
