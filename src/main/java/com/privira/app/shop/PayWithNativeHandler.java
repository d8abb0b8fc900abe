/*
 * JavaScript bridge handler for payOrder. It parses the request data into a JSPayOrder and starts
 * the native mall activity for it, with REQUEST_IMAGE_PICK as the request code. Because it starts
 * through the fragment, the result returns to the WebView fragment's onActivityResult.
 */
package com.privira.app.shop;

import android.content.Intent;

import com.google.gson.Gson;
import com.privira.app.shop.entity.JSPayOrder;

public final class PayWithNativeHandler implements JSHandler {

    private FTJBWebViewFragment fragment;

    public PayWithNativeHandler(FTJBWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void request(Object data, JSCallback callback) {
        new StringBuilder("request() called with: data = [").append(data).append("], callback = [").append(callback).append("]");
        JSPayOrder order = new Gson().fromJson(data.toString(), JSPayOrder.class);
        Intent intent = NativeMallActivity.createIntent(fragment.getActivity(), order);
        fragment.startActivityForResult(intent, FTJBWebViewFragment.REQUEST_IMAGE_PICK);
        return;
    }
}
