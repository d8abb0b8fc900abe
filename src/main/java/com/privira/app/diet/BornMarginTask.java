/*
 * Shifts a year label left by half its own width so its center sits on the item's start mark; it
 * is posted so it runs after the label is measured.
 */
package com.privira.app.diet;

import android.view.ViewGroup;

final class BornMarginTask implements Runnable {
    final BornViewHolder valueView;

    BornMarginTask(BornViewHolder valueView) {
        this.valueView = valueView;
    }

    @Override
    public final void run() {
        ((ViewGroup.MarginLayoutParams) valueView.valueView.getLayoutParams()).leftMargin = -valueView.valueView.getWidth() / 2;
        valueView.valueView.requestLayout();
    }
}
