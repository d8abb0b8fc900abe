/*
 * Feeds AlipayResultCallback one H5PayResultModel per case and collects what it passes on as paid.
 * The answer helper builds a model with the given result code, calls onNext with a null first
 * constructor argument, and returns the list that the callback's consumer filled.
 */
package com.privira.app.shop.pay;

import com.alipay.sdk.util.H5PayResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Unpaid handling: only Alipay's "9000" for an order with a trade number counts as paid. */
@RunWith(RobolectricTestRunner.class)
public class AlipayResultRuleTest {

    private static List<String> answer(String tradeNo, String resultCode) {
        List<String> paid = new ArrayList<>();
        H5PayResultModel result = new H5PayResultModel();
        result.setResultCode(resultCode);
        // The consumer is paid::add, so each payment the callback accepts adds its trade number to
        // the list.
        new AlipayResultCallback(null, tradeNo, paid::add).onNext(result);
        return paid;
    }

    @Test
    public void onlySuccessWithATradeNumberPays() {
        assertTrue(answer("T1", "6001").isEmpty());
        assertTrue(answer("T1", "4000").isEmpty());
        // Even the success code passes nothing on when the trade number is empty.
        assertTrue(answer("", "9000").isEmpty());
        assertEquals("T1", answer("T1", "9000").get(0));
    }
}
