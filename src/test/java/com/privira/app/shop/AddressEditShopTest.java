/*
 * Drives the address editor in a single-fragment host against the shared StubServer. It submits
 * after each field is filled, so each validation toast is seen in turn before the address is
 * accepted. The area field is filled only through the district picker dialog, whose default
 * selection is confirmed unchanged. Success is judged by the server's addresses table, not by the
 * screen.
 */
package com.privira.app.shop;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.fragment.AddressPickerDialogFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Shop job 2: a new address is checked field by field (an empty name or a bad phone is refused),
 * its area comes from the district picker, and the saved address stands on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressEditShopTest {

    /**
     * One server instance is fetched once for the class and reused by the test.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }


    /**
     * The cast throws ClassCastException if the id names a view that is not an EditText.
     */
    private static void type(FragmentActivity host, int id, String text) {
        ((EditText) host.findViewById(id)).setText(text);
    }

    private static void submit(FragmentActivity host) {
        StartHarness.tap(host.findViewById(R.id.buttonSubmit));
    }

    @Test
    public void emptyNameAndBadPhoneAreRefusedAndAValidAddressIsSaved() {
        String userId = MallTestSession.signIn(server);
        Bundle args = new Bundle();
        args.putBoolean("isOverSea", false);
        FragmentActivity host = StartHarness.<FragmentActivity>launch(SimpleSingleFragmentActivity.newIntent(
                RuntimeEnvironment.getApplication(), AddressEditFragment_.class, args)).get();
        AddressEditFragment_ editor = (AddressEditFragment_) host.getSupportFragmentManager().getFragments().get(0);
        // Waits up to 10000 ms until the editor holds three districts, so the picker opened later
        // has its data before its default selection is asserted.
        assertTrue(StartHarness.pumpUntil(() -> editor.districts.size() == 3, 10000));

        // Every field is still empty here, and the first toast concerns the name, so the name is
        // checked before the phone and the area.
        submit(host);
        assertEquals("请填写收货人姓名！", ShadowToast.getTextOfLatestToast());
        type(host, R.id.address_username, "张三");
        // The name is now set, so this five-digit phone number is what the next submit refuses.
        type(host, R.id.address_phone, "12345");
        submit(host);
        assertEquals("手机号格式错误！", ShadowToast.getTextOfLatestToast());
        type(host, R.id.address_phone, "13800138000");
        submit(host);
        assertEquals("请填写所在区域！", ShadowToast.getTextOfLatestToast());

        StartHarness.tap(host.findViewById(R.id.address_area));
        // The picker is a platform android.app fragment, so the platform fragment manager must run
        // its pending transaction before the loop can find it.
        host.getFragmentManager().executePendingTransactions();
        AddressPickerDialogFragment picker = null;
        // The loop keeps the last match; if none is found, picker stays null and the click below
        // throws NullPointerException.
        for (Fragment fragment : host.getFragmentManager().getFragments()) {
            if (fragment instanceof AddressPickerDialogFragment) {
                picker = (AddressPickerDialogFragment) fragment;
            }
        }
        // Confirming without turning any wheel takes the picker's default, which appears as
        // province, city and district joined by single spaces.
        picker.getView().findViewById(R.id.submit).performClick();
        assertEquals("浙江省 杭州市 西湖区", ((TextView) host.findViewById(R.id.address_area)).getText().toString());

        type(host, R.id.address_detail, "文三路100号");
        submit(host);
        // Saving goes to the server asynchronously, so the success toast is polled instead of read
        // once.
        assertTrue(StartHarness.pumpUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        List<Map<String, Object>> saved = server.store.table("addresses").where("userId", userId);
        assertEquals(1, saved.size());
        assertEquals("张三", saved.get(0).get("consignee"));
        assertEquals("西湖区", saved.get(0).get("district"));
        // The flag is stored as the integer 1, and assertEquals compares boxed values, so a stored
        // boolean or long would fail here.
        assertEquals(1, saved.get(0).get("isDefault"));
    }
}
