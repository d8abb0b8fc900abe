/*
 * Payment result listener that passes the extraInfo string of a completed payment straight to
 * fragment.backToMy; apart from the fragment, it holds no state.
 */
package com.privira.app.shop;

import com.privira.app.shop.pay.PayResultListener;

final class FTJBUrlCallback implements PayResultListener {

    // ------------------------------------------------------------------------
    // fields
    // ------------------------------------------------------------------------
    final FTJBWebViewFragment fragment;

    // ------------------------------------------------------------------------
    // constructor
    // ------------------------------------------------------------------------
    FTJBUrlCallback(FTJBWebViewFragment fragment) {
        this.fragment = fragment;
    }

    // ------------------------------------------------------------------------
    // PayResultListener methods
    // ------------------------------------------------------------------------
    @Override
    public void onPaid(String extraInfo) {
        // extraInfo is forwarded unchanged, including when it is null.
        fragment.backToMy(extraInfo);
    }
}
