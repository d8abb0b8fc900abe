package com.privira.app.shop;

import android.graphics.Bitmap;

import com.privira.app.shop.entity.JSMenuItem;
import com.privira.app.util.ImageLoader;

import java.io.IOException;

/**
 * Fetches a menu item's icon, sized to the handler's iconSize on both sides.
 */
final class MenuIconLoader implements rx.c.e {

    final WebMenuHandler parent;

    final JSMenuItem item;

    MenuIconLoader(WebMenuHandler parent, JSMenuItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public Object call() {
        return loadIcon();
    }

    private rx.k<Bitmap> loadIcon() {
        rx.k iconObservable;
        try {
            // A blocking network or disk fetch.
            Bitmap bitmap = ImageLoader.fetchBitmap(parent.fragment.getActivity(), item.getIcon(),
                    parent.iconSize, parent.iconSize);
            iconObservable = rx.k.b(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            iconObservable = rx.k.a(e);
        }
        return iconObservable;
    }
}
