/*
 * Builds every mall page URL from one base URL chosen by environment. URLs ending in "?orderId="
 * expect the id appended, e.g. orderDetailUrl + "42" ends in "?orderId=42". goodsUrlFormat takes
 * one %s for String.format, e.g. "7" gives "/goods/7.html" after the base.
 */
package com.privira.app.shop;

import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.AppEnvironment;
import com.privira.app.service.ServerEnvironment;

public final class ShopUrls {
    static {
        // Static blocks and static field initializers run in source order, so this call happens
        // before baseUrl is computed.
        FitTimeApplication.getContext();
    }

    /**
     * The environment and the server setting (AppEnvironment.serverUrl, as the mall's API) are read
     * once, when the class initializes. Switching environment later does not change these URLs.
     */
    public static final String baseUrl = AppEnvironment.serverUrl(AppEnvironment.getEnvironment().equals(ServerEnvironment.PRODUCTION)
        ? "https://mall.store.example" : "https://malltest.store.example");

    public static final String agreementUrl = baseUrl + "/agreement.html";
    public static final String dietDetailUrl = baseUrl + "/diet/detail.html";

    public static final String dietExceptionsUrl = baseUrl + "/diet/exceptions.html";
    public static final String goodsUrlFormat = baseUrl + "/goods/%s.html";
    public static final String indexUrl = baseUrl + "/index.html";
    public static final String orderDetailUrl = baseUrl + "/order/toOrderDetail.html?orderId=";
    public static final String orderListUrl = baseUrl + "/order/toOrderList.html";
    public static final String paySuccessUrl = baseUrl + "/pay/success.html?orderId=";
    public static final String couponListUrl = baseUrl + "/coupon/myCoupon.html";
    public static final String wishListUrl = baseUrl + "/wish/list.html";

}
