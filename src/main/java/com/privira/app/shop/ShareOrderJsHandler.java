/*
 * Serves a web page call: it parses the call data as JSON into a ShareOrderRequest, keeps that
 * request and the callback in fields, and opens the local album picker from the web fragment for a
 * result.
 */
package com.privira.app.shop;

import android.content.Intent;

import com.google.gson.Gson;
import com.privira.app.activity.LocalAlbumActivity;
import com.privira.app.shop.entity.ShareOrderRequest;
import com.privira.app.util.RequestCodeGenerator;

public final class ShareOrderJsHandler implements JSHandler {
    JSCallback callback;
    ShareOrderRequest request;
    private FTJBWebViewFragment webFragment;
    /**
     * One request code is taken per class load and shared by every handler instance.
     */
    static final int requestCode = RequestCodeGenerator.nextRequestCode();

    public ShareOrderJsHandler(FTJBWebViewFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public final void request(Object data, JSCallback callback) {
        new StringBuilder("request() called with: data = [").append(data).append("], callback = [").append(callback).append("]");
        this.callback = callback;
        request = new Gson().fromJson(data.toString(), ShareOrderRequest.class);

        Intent intent = LocalAlbumActivity.newIntentWithFromType(webFragment.getContext(), LocalAlbumActivity.FROM_TYPE_CHECKIN);

        webFragment.startActivityForResult(intent, requestCode);
    }

}
