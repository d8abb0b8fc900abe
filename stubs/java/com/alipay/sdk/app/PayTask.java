// Stand-in for the Alipay SDK (com.alipay.sdk), which is not served: only the members the app calls.
// No Alipay cashier stands behind it, so a payment answers unpaid ("6001", cancelled by the user) unless a
// test has first called answerNextPayment (not an Alipay member) to choose the next result code.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    private static String nextResultCode;

    public PayTask(Activity activity) {
    }

    /** For tests only: the result code the next h5Pay answers with ("9000" is paid). */
    public static synchronized void answerNextPayment(String resultCode) {
        nextResultCode = resultCode;
    }

    private static synchronized String takeResultCode() {
        String code = nextResultCode != null ? nextResultCode : "6001";
        nextResultCode = null;
        return code;
    }

    /** Order info of an Alipay H5 pay URL (its query), or "" when the URL is not one. */
    public String fetchOrderInfoFromH5PayUrl(String url) {
        if (url == null) {
            return "";
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !(host.equals("alipay.com") || host.endsWith(".alipay.com"))) {
            return "";
        }
        String query = uri.getEncodedQuery();
        return query == null ? "" : query;
    }

    public H5PayResultModel h5Pay(String orderInfo, boolean showLoading) {
        H5PayResultModel result = new H5PayResultModel();
        result.setResultCode(takeResultCode());
        return result;
    }
}
