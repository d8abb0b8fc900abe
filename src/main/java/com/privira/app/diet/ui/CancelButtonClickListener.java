/*
 * Forwards a click on the cancel text to the pay-order fragment's onClick, which then asks for
 * confirmation in a dialog.
 */
package com.privira.app.diet.ui;

final class CancelButtonClickListener implements android.view.View.OnClickListener {
    final DietPayOrderFragment_ fragment;

    CancelButtonClickListener(final DietPayOrderFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final android.view.View view) {
        fragment.onClick(view);
    }
}
