/*
 * Answers a JS bridge request by opening NativeMallActivity with the request data as text, and
 * then waits for that screen's result inside the fragment. The fragment passed in at construction
 * is the only state. It must be attached when request runs, because the intent is built from
 * getActivity().
 */
package com.privira.app.shop;

import android.content.Intent;

public final class ConfirmOrderHandler
        implements JSHandler
{

    // ------------------------------------------------------------------------
    // fields
    // ------------------------------------------------------------------------
    private FTJBWebViewFragment fragment;

    // ------------------------------------------------------------------------
    // constructor
    // ------------------------------------------------------------------------
    public ConfirmOrderHandler(FTJBWebViewFragment fragment)
    {
        this.fragment = fragment;
    }

    // ------------------------------------------------------------------------
    // JSHandler methods
    // ------------------------------------------------------------------------
    @Override
    public void request(Object data, com.privira.app.shop.JSCallback callback)
    {
        new StringBuilder("request() called with: data = [").append(data).append("], callback = [").append(callback).append("]");
        // data must be non-null because toString() is called on it directly, so a null payload
        // throws before any activity starts.
        Intent intent = NativeMallActivity.createIntent(fragment.getActivity(), data.toString());
        // The result reaches the fragment's onActivityResult under REQUEST_IMAGE_PICK; the
        // callback is never invoked here.
        fragment.startActivityForResult(intent, FTJBWebViewFragment.REQUEST_IMAGE_PICK);
    }
}
