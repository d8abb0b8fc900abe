// Stand-in for the Alipay SDK (com.alipay.sdk), which is not served: only the members the app calls.
package com.alipay.sdk.util;

public class H5PayResultModel {
    private String returnUrl = "";
    private String resultCode = "";

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
