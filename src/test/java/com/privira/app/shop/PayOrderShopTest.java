/*
 * Puts an unpaid order of 88.0 straight into the server's orders table, opens the native mall on
 * it through a JSPayOrder carrying only the order id, and pays through the pay-method panel.
 * payScreen does the set-up and waits until the pay page has its pay methods. shown asserts which
 * fragment fills the container and returns it, and payWith picks a method row and submits. A pay
 * attempt with no prepared answer leaves the pay page in place. A prepared Alipay code, or a
 * WeChat result delivered to WXPayEntryActivity, moves the container to the pay success page.
 */
package com.privira.app.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alipay.sdk.app.PayTask;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.shop.entity.JSPayOrder;
import com.privira.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Shop job 5: an order is paid with Alipay or WeChat pay. Neither is served: their stand-ins
 * answer unpaid and the order stays to pay; only the test's own answer shows the pay success page.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderShopTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }


    private static FragmentActivity payScreen(String userId) {
        // A fresh id from the store keeps each test's order apart in the shared server.
        String orderId = server.store.nextId();
        server.store.table("orders").insert(StubServer.map("id", orderId, "orderId", orderId, "userId", userId,
                "status", "unpaid", "payAmount", 88.0, "closeTime", 1800));
        JSPayOrder payOrder = new JSPayOrder();
        payOrder.setOrderId(orderId);
        FragmentActivity mall = StartHarness.<FragmentActivity>launch(
                NativeMallActivity.createIntent(RuntimeEnvironment.getApplication(), payOrder)).get();
        PayOrderFragment pay = shown(mall, PayOrderFragment.class);
        // Waits for the pay methods to load, because payWith taps their rows.
        assertTrue(StartHarness.pumpUntil(() -> pay.payMethodEntity != null, 10000));
        return mall;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(FragmentActivity mall, Class<T> type) {
        Fragment fragment = mall.getSupportFragmentManager().findFragmentById(R.id.container);
        // The failure message is the fragment's string form ("null" if the container is empty), so
        // a failed check shows what was on screen.
        assertTrue(String.valueOf(fragment), type.isInstance(fragment));
        return (T) fragment;
    }

    private static void payWith(FragmentActivity mall, int payMethodRow) {
        PayOrderFragment pay = shown(mall, PayOrderFragment.class);
        StartHarness.tap(pay.payMethodView.findViewById(payMethodRow));
        StartHarness.tap(pay.submitButton);
        // Pumps 500 ms so the pay result is handled before the caller checks which page is shown.
        StartHarness.pump(500);
    }

    @Test
    public void alipayAnswersUnpaidUnlessTheTestSaysPaid() {
        FragmentActivity mall = payScreen(MallTestSession.signIn(server));
        payWith(mall, R.id.layoutAlipay);
        // No answer was prepared, so the attempt does not count as paid and the pay page is still
        // shown.
        shown(mall, PayOrderFragment.class);

        // Prepares the result code for the next PayTask payment; "9000" is the code
        // AlipayResultCallback accepts as paid.
        PayTask.answerNextPayment("9000");
        payWith(mall, R.id.layoutAlipay);
        assertTrue(StartHarness.pumpUntil(() -> mall.getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof PaySuccessFragment, 10000));
        // The 88.0 order amount is shown with two decimals.
        assertEquals("您已成功支付¥88.00元",
                ((android.widget.TextView) mall.findViewById(R.id.textViewHint)).getText().toString());
        StartHarness.tap(shown(mall, PaySuccessFragment.class).getView().findViewById(R.id.buttonClose));
        // The close button on the success page finishes the mall activity.
        assertTrue(mall.isFinishing());
    }

    @Test
    public void wechatPayWaitsForWechatsAnswer() {
        FragmentActivity mall = payScreen(MallTestSession.signIn(server));
        payWith(mall, R.id.layoutWechat);
        // The Robolectric device has no WeChat app, so the attempt ends in a toast and the order
        // stays to pay.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        shown(mall, PayOrderFragment.class);

        PayResp paid = new PayResp();
        // An errCode of 0 is the WeChat SDK's success code.
        paid.errCode = 0;
        paid.extData = "wx-order";
        Bundle extras = new Bundle();
        // toBundle writes the response into extras in the form that WXPayEntryActivity reads.
        paid.toBundle(extras);
        // The mall activity stays alive, so launching the entry activity with this result is
        // enough to move the mall to the success page.
        StartHarness.launch(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras));
        assertTrue(StartHarness.pumpUntil(() -> mall.getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof PaySuccessFragment, 10000));
    }
}
