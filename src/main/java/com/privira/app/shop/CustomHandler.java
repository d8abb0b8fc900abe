/*
 * Answers a JS bridge request by starting the chat initializer from the util package with the
 * fragment's context; the request data and the callback play no part.
 */
package com.privira.app.shop;

import com.privira.app.util.SobotChatInitializer;

public final class CustomHandler implements JSHandler {

    // ------------------------------------------------------------------------
    // fields
    // ------------------------------------------------------------------------
    private FTJBWebViewFragment fragment;

    // ------------------------------------------------------------------------
    // constructor
    // ------------------------------------------------------------------------
    public CustomHandler(FTJBWebViewFragment fragment) {
        this.fragment = fragment;
    }

    // ------------------------------------------------------------------------
    // JSHandler methods
    // ------------------------------------------------------------------------
    @Override
    public void request(Object data, JSCallback callback) {
        new StringBuilder("request() called with: data = [").append(data).append("], callback = [").append(callback).append("]");
        // getContext() is null once the fragment is detached, so this works only while it is
        // attached; the callback is never answered, so the page gets no reply.
        SobotChatInitializer.initSobotChat(fragment.getContext());
    }
}
