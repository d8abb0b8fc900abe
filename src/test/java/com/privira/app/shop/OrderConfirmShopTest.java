/*
 * Opens the native mall on an order-confirmation page for one goods item and works through its
 * panels: address, coupon, price, pay method and the agreement checkbox. Before launch,
 * confirmOrder inserts one known address, then waits until the page has loaded. tapRow lays out a
 * RecyclerView so a row can be clicked, and indexOfCoupon finds a coupon's adapter position by
 * name. The first test books an order and expects the pay page. The second checks that a coupon
 * whose threshold the order misses stays unselected.
 */
package com.privira.app.shop;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.shop.entity.CouponEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Shop job 4: the order of a mall page is confirmed natively: address chosen, amounts summed with
 * the chosen coupon, paid with Alipay; the booked order stands on the server. Coupons a too small
 * order cannot use cannot be chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmShopTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }


    /**
     * The inserted address goes into the server before launch so the page's first load can include
     * it. The wait below expects two addresses, so this one is one of two.
     */
    private static OrderConfirmFragment confirmOrder(String userId, String params) {
        // Both keys hold 501, as a string id and as an int addressId; the first test compares
        // getAddressId() with the int.
        server.store.table("addresses").insert(StubServer.map("id", "501", "addressId", 501, "userId", userId,
                "consignee", "张三", "mobile", "13800138000", "province", "浙江省", "city", "杭州市", "district", "西湖区",
                "address", "文三路100号", "isDefault", 1, "idCardNo", ""));
        FragmentActivity mall = StartHarness.<FragmentActivity>launch(
                NativeMallActivity.createIntent(RuntimeEnvironment.getApplication(), params)).get();
        OrderConfirmFragment confirm = (OrderConfirmFragment) mall.getSupportFragmentManager().findFragmentById(R.id.container);
        // Polls for up to 10 s until all three conditions hold together, because the tests go on
        // to read the confirmation data, the coupon list and the address list.
        assertTrue(StartHarness.pumpUntil(() -> confirm.confirmData != null
                && confirm.couponFragment.items.size() > 0 && confirm.addressFragment.addresses.size() == 2, 10000));
        return confirm;
    }

    private static void tapRow(RecyclerView list, int position) {
        // An unmeasured, unlaid-out RecyclerView has bound no view holders, so
        // findViewHolderForAdapterPosition would return null. A 480 by 1600 pixel box gives the
        // rows room to be laid out. A position with no laid-out row still yields null, and the
        // click then throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * items may hold objects that are not CouponEntity, and those are skipped. The returned index
     * is therefore a position in the full list, which is what tapRow needs. A missing name fails
     * the test with an AssertionError.
     */
    private static int indexOfCoupon(ChooseCouponFragment coupons, String name) {
        for (int i = 0; i < coupons.items.size(); i++) {
            Object item = coupons.items.get(i);
            if (item instanceof CouponEntity && name.equals(((CouponEntity) item).getCouponName())) {
                return i;
            }
        }
        throw new AssertionError("no coupon " + name);
    }

    @Test
    public void theConfirmedOrderWithItsCouponIsBookedAndLeftToPay() {
        String userId = MallTestSession.signIn(server);
        // The page parameters are a JSON string whose goodsId and count are both strings.
        OrderConfirmFragment confirm = confirmOrder(userId, "{\"goodsId\":\"g1\",\"count\":\"1\"}");
        FragmentActivity mall = confirm.getActivity();
        // 128 for the goods; orders from 99 ship free.
        assertEquals("¥128.00", confirm.priceFragment.totalText.getText().toString());

        // The address panel's confirm button ignores taps within 1.5 s of the clock's start.
        StartHarness.advance(2000);
        // Tapping the head opens the address list; row 0 must be the inserted address 501.
        StartHarness.tap(confirm.addressFragment.layoutHead);
        tapRow(confirm.addressFragment.recyclerView, 0);
        assertEquals(501, confirm.addressFragment.getSelectedAddress().getAddressId());
        // Choosing the address reloads the confirmation; let it settle before choosing a coupon.
        StartHarness.pump(1500);

        StartHarness.tap(confirm.couponFragment.getView().findViewById(R.id.layoutHead));
        tapRow(confirm.couponFragment.recyclerView, indexOfCoupon(confirm.couponFragment, "满100减20"));
        // 128 reaches the 100 threshold of the chosen coupon, so 20 comes off: 128 - 20 = 108.
        assertEquals("¥108.00", confirm.priceFragment.totalText.getText().toString());

        StartHarness.tap(confirm.payMethodFragment.getView().findViewById(R.id.layoutHead));
        StartHarness.tap(confirm.payMethodFragment.payMethodView.findViewById(R.id.layoutAlipay));
        StartHarness.tap(confirm.submitButton);
        // Submitting before the agreement box is checked is refused with a toast, and no order is
        // booked yet.
        assertEquals("请先阅读并同意购买协议", ShadowToast.getTextOfLatestToast());
        confirm.agreeCheckBox.setChecked(true);
        StartHarness.tap(confirm.submitButton);

        // Booking is asynchronous, so the orders table is polled until it holds exactly one order
        // for this user.
        assertTrue(StartHarness.pumpUntil(() -> server.store.table("orders").where("userId", userId).size() == 1, 10000));
        Map<String, Object> order = server.store.table("orders").where("userId", userId).get(0);
        // The stored amount's numeric type is not fixed here, so it is read through
        // Number.doubleValue and compared within 0.001.
        assertEquals(108.0, ((Number) order.get("payAmount")).doubleValue(), 0.001);
        assertEquals("unpaid", order.get("status"));
        // Once the order is booked, the mall's container moves on to the pay page.
        assertTrue(StartHarness.pumpUntil(() -> mall.getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof PayOrderFragment, 10000));
    }

    @Test
    public void aCouponAboveTheOrderAmountCannotBeChosen() {
        String userId = MallTestSession.signIn(server);
        OrderConfirmFragment confirm = confirmOrder(userId, "{\"goodsId\":\"g2\",\"count\":\"1\"}");
        // 59 + 10 postage: "满100减20" needs 100, so only the coupon without threshold is usable.
        assertEquals(1, confirm.couponFragment.usableCoupons.size());
        StartHarness.tap(confirm.couponFragment.getView().findViewById(R.id.layoutHead));
        tapRow(confirm.couponFragment.recyclerView, indexOfCoupon(confirm.couponFragment, "满100减20"));
        // Tapping the unusable coupon's row leaves no coupon selected.
        assertNull(confirm.couponFragment.getSelectedCoupon());
        // With no coupon applied, the total stays 59 + 10 = 69.
        assertEquals("¥69.00", confirm.priceFragment.totalText.getText().toString());
    }
}
