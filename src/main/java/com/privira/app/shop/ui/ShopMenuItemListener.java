/*
 * Forwards toolbar menu clicks to ShopFragment.dispatchMenuItem, whose boolean result tells the
 * toolbar whether the click was handled.
 */
package com.privira.app.shop.ui;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

final class ShopMenuItemListener implements Toolbar.OnMenuItemClickListener {
    final ShopFragment fragment;

    ShopMenuItemListener(ShopFragment shopFragment) {
        this.fragment = shopFragment;
    }

    @Override // android.support.v7.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return this.fragment.dispatchMenuItem(menuItem);
    }
}
