/*
 * Drives the diet booking and payment screens under Robolectric against a shared stub server,
 * checking the server's diet row at each step. In the first test a signed-in user loads the slots
 * and goes to the phone screen. A blank number is refused there; a valid number and a confirmed
 * dialog store the booking. Then the diet home, opened through DietHomeIntroTest's helper, shows
 * the pay fragment, and an Alipay tap with no queued answer leaves the stored status unchanged.
 * The second test seeds the order row directly and queues a payment answer before the tap,
 * expecting the success toast.
 */
package com.privira.app.diet.ui;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.shop.MallTestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Diet jobs 7 and 3: a slot is booked with a phone number (an empty number is refused), then the
 * order is shown for payment; the Alipay stand-in answers unpaid, so the order stays to pay.
 */
@RunWith(RobolectricTestRunner.class)
public class DietAppointmentPayTest {

    /**
     * Assigned once before any test runs; both tests read and write its store tables directly.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }


    @Test
    public void bookingWithAPhoneLeavesAnUnpaidOrder() {
        // The returned user id is the key of the diet row that the booking writes and the later
        // assertions read.
        String userId = MallTestSession.signIn(server);
        AppointmentActivity slots = StartHarness.<AppointmentActivity>launch(
                AppointmentActivity.createIntent(RuntimeEnvironment.getApplication())).get();
        // Waits up to 10 s for the slots to load; exactly four are expected before Next is tapped.
        assertTrue(StartHarness.pumpUntil(() -> slots.appointmentTimes.size() == 4, 10000));
        slots.findViewById(R.id.buttonNext).performClick();
        // Next starts the phone screen for a result; Robolectric only records the intent, so the
        // harness launches it here.
        Intent next = shadowOf(slots).getNextStartedActivityForResult().intent;
        AppointmentPhoneActivity phone = StartHarness.<AppointmentPhoneActivity>launch(next).get();

        EditText number = (EditText) phone.findViewById(R.id.editTextPhone);
        // Whitespace only must count as empty: the toast appears and no confirm dialog is created,
        // so the latest dialog stays null.
        number.setText("   ");
        phone.findViewById(R.id.buttonNext).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        number.setText("13800138000");
        phone.findViewById(R.id.buttonNext).performClick();
        // A valid number opens a confirmation AlertDialog, and its positive button sends the
        // booking.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The booking is asynchronous, so the store is polled until the user's row exists with
        // status 2.
        assertTrue(StartHarness.pumpUntil(() -> {
            Map<String, Object> diet = server.store.table("diet").get(userId);
            return diet != null && Integer.valueOf(2).equals(diet.get("status"));
        }, 10000));
        assertEquals("13800138000", server.store.table("diet").get(userId).get("mobile"));

        // The home fragment loads the order and swaps its current child to the pay fragment, which
        // is awaited next.
        DietHomeFragment home = DietHomeIntroTest.openDietHome();
        assertTrue(StartHarness.pumpUntil(() -> home.currentFragment instanceof DietPayOrderFragment, 10000));
        DietPayOrderFragment pay = (DietPayOrderFragment) home.currentFragment;
        assertEquals("¥199", pay.amountView.getText().toString());
        // The price and the remaining-time hint are both filled from the loaded order.
        assertEquals("请在2小时30分钟内完成支付", pay.hintView.getText().toString());

        pay.alipayButton.performClick();
        // Half a second for the pay call to come back; without a queued answer the success toast
        // must not appear and the status must still be 2.
        StartHarness.pump(500);
        assertTrue(!"支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.store.table("diet").get(userId).get("status"));
    }

    @Test
    public void onlyATestsOwnAnswerMakesThePaymentSucceed() {
        String userId = MallTestSession.signIn(server);
        // Seeds an order directly (status 2, mobile, order id, a future appointment window), so
        // the booking screens are skipped.
        server.store.table("diet").insert(StubServer.map("id", userId, "userId", userId, "status", 2, "mobile", "13800138000",
                "orderId", "diet1", "appointmentTime", StubServer.map("start", "2030-01-01T02:00:00.000Z", "end", "2030-01-01T03:00:00.000Z")));
        DietHomeFragment home = DietHomeIntroTest.openDietHome();
        assertTrue(StartHarness.pumpUntil(() -> home.currentFragment instanceof DietPayOrderFragment, 10000));
        // Queued before the tap so that this payment consumes it; the success toast then follows.
        PayTask.answerNextPayment("9000");
        ((DietPayOrderFragment) home.currentFragment).alipayButton.performClick();
        assertTrue(StartHarness.pumpUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }
}
