/*
 * Func0 that returns a one-item Observable, the shape Observable.defer expects. At call time it
 * emits the given url, or the value of fragment.saveTempImage() when that url is null or empty.
 */
package com.privira.app.shop;

import android.text.TextUtils;

import rx.Observable;
import rx.functions.Func0;

final class DefaultUrlSupplier
        implements Func0 {

    // ------------------------------------------------------------------------
    // fields
    // ------------------------------------------------------------------------
    final FTJBWebViewFragment fragment;
    final String url;

    // ------------------------------------------------------------------------
    // constructor
    // ------------------------------------------------------------------------
    DefaultUrlSupplier(FTJBWebViewFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    // ------------------------------------------------------------------------
    // Func0 methods
    // ------------------------------------------------------------------------
    @Override
    public Object call() {
        // saveTempImage runs only at call time and only when url is empty; for example, null or ""
        // takes that branch, while any non-empty url is emitted unchanged.
        return Observable.just(TextUtils.isEmpty(url) ? fragment.saveTempImage() : url);
    }
}
