/*
 * Deferred source of a menu icon: each call fetches the item's icon as a bitmap sized to the
 * handler's square icon size and wraps it in an observable.
 */
package com.privira.app.shop;

import android.graphics.Bitmap;

import com.privira.app.shop.entity.JSMenuItem;
import com.privira.app.util.ImageLoader;

import java.io.IOException;

final class MenuIconLoader implements rx.functions.Func0 {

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

    private rx.Observable<Bitmap> loadIcon() {
        rx.Observable iconObservable;
        try {
            Bitmap bitmap = ImageLoader.fetchBitmap(parent.fragment.getActivity(), item.getIcon(),
                    parent.iconSize, parent.iconSize);
            iconObservable = rx.Observable.just(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            iconObservable = rx.Observable.error(e);
        }
        return iconObservable;
    }
}
