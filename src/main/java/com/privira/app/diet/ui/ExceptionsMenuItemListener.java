/*
 * Opens the diet exceptions page in the in-app browser when the toolbar item is tapped.
 */
package com.privira.app.diet.ui;

import android.view.MenuItem;

import com.privira.app.activity.BrowserActivity;
import com.privira.app.shop.ShopUrls;

final class ExceptionsMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final DietIntroFragment fragment;

    ExceptionsMenuItemListener(DietIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        fragment.startActivity(BrowserActivity.newIntent(fragment.getActivity(), ShopUrls.dietExceptionsUrl));
        // Returning true marks the click as handled, so no further menu handling runs for it.
        return true;
    }
}
