/*
 * Tests the account manager screens for a signed-in user against the shared stub server, reading
 * and changing the server's users row directly. Before each test, signedInWithAPhone creates a
 * user with a phone and no OAuth bindings, adds a profile, and registers a session token that the
 * app saves, so the screens request data as that user. openManager waits until the phone number is
 * shown. open taps a row and launches the BindAccountActivity it asked to start for a result. Each
 * test then drives clicks and checks both the screens and the user map the server changed.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.fragment.account.BindPhoneFragment;
import com.privira.app.service.provider.base.AccountManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the account manager binds WeChat through the sharing stand-in and unbinds the phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerStartTest {

    /**
     * Holds the one shared server of the JVM; each test adds its own user instead of clearing the
     * store.
     */
    private static StubServer server;
    /**
     * The user's row as inserted into the store; the tests read its phone and oauth entries after
     * the app's requests to see what the server changed.
     */
    private Map<String, Object> user;
    private AccountManagerActivity manager;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartHarness.startServer();
    }


    @Before
    public void signedInWithAPhone() {
        StartHarness.setUpApp();
        // The last four digits are 8040 plus the current users count, so each test's user gets its
        // own number on the shared store; with 5 users the number is 13800138045.
        String phone = "1380013" + (8040 + server.store.table("users").size());
        // phone holds the zone digits 86 in front of the number, while phoneNum holds the number
        // alone; the asserts below compare against both forms.
        user = server.store.table("users").insert(StubServer.map("phone", "86" + phone, "phoneZone", "+86",
                "phoneNum", phone, "password", "secret1", "oauth", new ArrayList<Object>()));
        String userId = String.valueOf(user.get("id"));
        server.store.table("profiles").insert(StubServer.map("id", userId, "userId", userId, "name", "绑定者",
                "badge", new ArrayList<Object>()));
        // The server maps the token to the user id, and saveAccessToken stores the same token in
        // the app, so every later request is made as this user; both must happen before
        // openManager.
        server.store.sessions.put("token-" + userId, userId);
        AccountManager.getInstance().saveAccessToken("token-" + userId);
    }

    private void openManager() {
        manager = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        // The bound phone shows its number, without the zone's digits.
        String phone = (String) user.get("phoneNum");
        // Waits up to 10000 ms, as the number arrives from the server.
        assertTrue(StartHarness.pumpUntil(() -> text(manager, R.id.bind_phone).equals(phone), 10000));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Uses performClick without the visibility check of tap. The row starts the bind screen for a
     * result, so the intent is read from the manager's started-for-result record and launched by
     * hand.
     */
    private BindAccountActivity open(int row) {
        manager.findViewById(row).performClick();
        Intent intent = shadowOf(manager).getNextStartedActivityForResult().intent;
        return StartHarness.<BindAccountActivity>launch(intent).get();
    }

    @Test
    public void bindsWechatThroughTheSharingStandIn() {
        openManager();
        assertEquals("未绑定", text(manager, R.id.bind_wx));
        BindAccountActivity bind = open(R.id.layoutWechat);
        assertEquals("未绑定", text(bind, R.id.textViewStatus));
        // Starts the WeChat binding; the wait below pumps until the status text changes, and the
        // asserts then expect exactly one wechat entry in the user's oauth list.
        bind.findViewById(R.id.buttonAction).performClick();

        assertTrue(StartHarness.pumpUntil(() -> "已绑定".equals(text(bind, R.id.textViewStatus)), 10000));
        List<?> oauth = (List<?>) user.get("oauth");
        assertEquals(1, oauth.size());
        assertEquals("wechat", ((Map<?, ?>) oauth.get(0)).get("oauthType"));
        assertEquals("解除绑定", text(bind, R.id.buttonAction));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aWechatAccountThatAnotherUserHoldsStaysUnbound() {
        // Another user already holds the WeChat ids that the binding will present, so the server
        // is expected to refuse the bind.
        Map<String, Object> other = server.store.table("users").insert(StubServer.map("oauth", new ArrayList<Object>()));
        // The sharing stand-in signs in to WeChat as wechat-user with the token wechat-token.
        for (String id : new String[]{"wechat-user", "wechat-token"}) {
            ((List<Object>) other.get("oauth")).add(StubServer.map("oauthType", "wechat", "oauthID", id, "appID", "wechat"));
        }
        // The finally block empties the other user's oauth list, so later tests on the shared
        // store can bind WeChat again.
        try {
            openManager();
            BindAccountActivity bind = open(R.id.layoutWechat);
            bind.findViewById(R.id.buttonAction).performClick();

            // After the refusal toast, the status must be unchanged and the user's own oauth list
            // still empty.
            assertTrue(StartHarness.pumpUntil(() -> "该账号已绑定其他用户".equals(ShadowToast.getTextOfLatestToast()), 10000));
            assertEquals("未绑定", text(bind, R.id.textViewStatus));
            assertTrue(((List<?>) user.get("oauth")).isEmpty());
        } finally {
            ((List<Object>) other.get("oauth")).clear();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void unbindsThePhoneWithAnSmsCodeWhileAnotherSignInRemains() {
        ((List<Object>) user.get("oauth")).add(StubServer.map("oauthType", "weibo", "oauthID", "weibo-token", "appID", "weibo"));
        // The weibo entry added above leaves a second sign-in, so unbinding the phone is allowed
        // here, unlike in refusesToUnbindTheOnlySignInLeft.
        openManager();
        BindAccountActivity bind = open(R.id.setting_phone);
        bind.findViewById(R.id.buttonAction).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short pump after confirming the dialog lets the bind screen record its start of the
        // unbind screen.
        StartHarness.pump(50);

        Intent unbindIntent = shadowOf(bind).getNextStartedActivityForResult().intent;
        UnBindPhoneActivity unbind = StartHarness.<UnBindPhoneActivity>launch(unbindIntent).get();
        // The unbind screen asks for an SMS code by itself, so the test waits for the sent toast
        // before typing the code.
        assertTrue(StartHarness.pumpUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 10000));
        ((EditText) unbind.findViewById(R.id.verification_code)).setText("123456");
        unbind.findViewById(R.id.verification_submit).performClick();

        // On success the screen finishes with RESULT_OK, and the server drops the phone key from
        // the row, so get returns null.
        assertTrue(StartHarness.pumpUntil(unbind::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(unbind).getResultCode());
        assertNull(user.get("phone"));
    }

    @Test
    public void refusesToUnbindTheOnlySignInLeft() {
        openManager();
        BindAccountActivity bind = open(R.id.setting_phone);
        // Clears earlier toasts so the assert sees only the one this click shows.
        ShadowToast.reset();
        bind.findViewById(R.id.buttonAction).performClick();
        // With no OAuth entries the phone is the only sign-in, so the refusal toast appears at
        // once without pumping, and the server's phone keeps the zone digits plus number.
        assertEquals("只绑定了手机号，不能再解绑了", ShadowToast.getTextOfLatestToast());
        assertEquals("86" + user.get("phoneNum"), user.get("phone"));
    }

    /** The bind-phone screen (as the account manager opens it) keeps the password typed on it. */
    @Test
    public void bindingAPhoneSetsThePasswordTyped() {
        // Removes all three phone fields so the user has no phone, keeping the number to type into
        // the form.
        String phone = (String) user.remove("phoneNum");
        user.remove("phone");
        user.remove("phoneZone");
        // Opens SignInActivity in bind-phone mode directly; the form is the BindPhoneFragment
        // found under its tag in the framework fragment manager.
        SignInActivity signIn = StartHarness.<SignInActivity>launch(
                SignInActivity.newIntentWithProfile("type_bind_phone", null, "绑定手机")).get();
        View form = signIn.getFragmentManager().findFragmentByTag(BindPhoneFragment.TAG).getView();
        ((EditText) form.findViewById(R.id.phone_number)).setText(phone);
        ShadowToast.reset();
        form.findViewById(R.id.verification_code_state).performClick();
        assertTrue(StartHarness.pumpUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 10000));
        ((EditText) form.findViewById(R.id.verification_code)).setText("123456");
        ((EditText) form.findViewById(R.id.password)).setText("newpass1");
        // Submits the code and the new password; the two waits expect the server to store the
        // phone with the 86 prefix and replace the password with the typed one.
        form.findViewById(R.id.submit).performClick();

        assertTrue(StartHarness.pumpUntil(() -> ("86" + phone).equals(user.get("phone")), 10000));
        assertTrue(StartHarness.pumpUntil(() -> "newpass1".equals(user.get("password")), 10000));
    }
}
