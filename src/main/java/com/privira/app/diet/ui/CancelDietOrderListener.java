package com.privira.app.diet.ui;

import android.content.DialogInterface;

/**
 * Dialog "yes" handler. Any button bound to it cancels the order, whatever the value of which.
 */
final class CancelDietOrderListener implements DialogInterface.OnClickListener {
    final DietPayOrderFragment fragment;

    CancelDietOrderListener(final DietPayOrderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This method will be invoked when a button in the dialog is clicked.
     *
     * @param dialog The dialog that received the click.
     * @param which The button that was clicked (e.g.
     *            {@link android.content.DialogInterface#BUTTON1}) or the position of the item clicked.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        fragment.cancelDietOrder();
    }
}
