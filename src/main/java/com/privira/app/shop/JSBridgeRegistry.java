/*
 * Wires the shop fragment to its WebView client by registering one JSHandler per JavaScript action
 * name: getUserToken, showToolBarIcon, confirmOrder, payOrder, custom and shareOrder. The toolbar
 * and share handlers are also kept in package-visible fields for later use.
 */
package com.privira.app.shop;

public final class JSBridgeRegistry {

    private FTJBWebViewFragment fragment;
    private JSWebViewClientBase client;
    WebMenuHandler toolBarHandler;
    ShareOrderJsHandler shareOrderHandler;

    public JSBridgeRegistry(FTJBWebViewFragment fragment, JSWebViewClientBase client) {
        this.fragment = fragment;
        this.client = client;

        this.client.registerHandler("getUserToken", new GetUserTokenHandler(this.fragment.getFragmentManager()));

        toolBarHandler = new WebMenuHandler(this.fragment);
        this.client.registerHandler("showToolBarIcon", toolBarHandler);

        this.client.registerHandler("confirmOrder", new ConfirmOrderHandler(this.fragment));

        this.client.registerHandler("payOrder", new PayWithNativeHandler(this.fragment));
        this.client.registerHandler("custom", new CustomHandler(this.fragment));
        shareOrderHandler = new ShareOrderJsHandler(this.fragment);
        this.client.registerHandler("shareOrder", shareOrderHandler);
    }
}
