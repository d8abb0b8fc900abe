/*
 * Receives a loaded menu icon bitmap from its subscription and shows it as the menu item's icon,
 * tinted with the handler's icon tint.
 */
package com.privira.app.shop;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

import com.privira.app.errors.ActionSubscriber;

final class MenuIconCallback extends ActionSubscriber {

    final WebMenuHandler parent;

    final MenuItem menuItem;

    MenuIconCallback(WebMenuHandler parent, MenuItem menuItem) {
        this.parent = parent;
        this.menuItem = menuItem;
    }

    @Override
    public void onNext(Object result) {
        Bitmap bitmap = (Bitmap) result;
        Drawable drawable =
                DrawableCompat.wrap(new BitmapDrawable(parent.fragment.getResources(), bitmap));
        DrawableCompat.setTint(drawable, parent.iconTint);
        menuItem.setIcon(drawable);
    }
}
