/*
 * Robolectric tests of SignUpFragment, the form that SignInActivity shows first. It is driven
 * through a two-step submit: a phone number and password ask the server for a code, then the code
 * completes sign-up. type fills a field and submit finds the button, whose text tells which step
 * the form is on. clickSubmitAndExpectToast clears toasts, taps, and waits up to 10000 ms for the
 * given text. The StubServer is static and its store persists across tests, so each test uses a
 * different phone number.
 */
package com.privira.app.fragment.account;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.PerfectInfoActivity;
import com.privira.app.activity.SignInActivity;
import com.privira.app.service.provider.base.AccountManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 2: sign-up with a phone number and the code the server sent; the form's own checks. */
@RunWith(RobolectricTestRunner.class)
public class SignUpStartTest {

    /**
     * Shared by every test; rows such as users and sms stay between tests.
     */
    private static StubServer server;

    private SignInActivity activity;
    private SignUpFragment fragment;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartHarness.startServer();
    }


    @Before
    public void openSignUp() {
        StartHarness.setUpApp();
        activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The activity opens on sign-up, so the fragment is there without any click; the assertion
        // stops the test early if it is not.
        fragment = (SignUpFragment) activity.getFragmentManager().findFragmentByTag(SignUpFragment.TAG);
        assertNotNull(fragment);
    }

    private void type(int id, String text) {
        ((EditText) fragment.getView().findViewById(id)).setText(text);
    }

    private TextView submit() {
        return (TextView) fragment.getView().findViewById(R.id.submit);
    }

    private void clickSubmitAndExpectToast(String toast) {
        ShadowToast.reset();
        submit().performClick();
        // The expected text is also the failure message, so a failed wait names the toast it
        // missed.
        assertTrue(toast, StartHarness.pumpUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void signsUpWithTheCodeFromTheServerAndRefusesEmptyOrWrongCodes() {
        type(R.id.phone_number, "13800138001");
        type(R.id.password, "secret1");
        submit().performClick();
        // The number is free, so a code is requested and the form moves to its second step.
        assertTrue(StartHarness.pumpUntil(() -> "提　交".contentEquals(submit().getText()), 10000));
        // The code-state view is disabled right after the code is sent.
        assertFalse(fragment.verificationCodeStateView.isEnabled());

        clickSubmitAndExpectToast("请正确填写验证码");

        type(R.id.verification_code, "000000");
        // The stub refuses 000000 but accepts 123456 below; after the refusal the button is
        // enabled again for a retry.
        clickSubmitAndExpectToast("短信验证码填写错误");
        assertTrue(submit().isEnabled());

        type(R.id.verification_code, "123456");
        submit().performClick();
        // A new account has no name yet: sign-up goes on to complete the profile.
        assertTrue(StartHarness.pumpUntil(() -> {
            Intent next = StartHarness.nextStartedActivity();
            return next != null && PerfectInfoActivity.class.getName().equals(next.getComponent().getClassName());
        }, 15000));
        String token = AccountManager.getInstance().getAccessToken();
        // The session the app holds belongs to the users row created for this number, so the
        // account was made and signed in.
        assertEquals(server.store.sessions.get(token), server.store.table("users").find("phoneNum", "13800138001").get("id"));
    }

    @Test
    public void checksThePhoneNumberAndPasswordBeforeSendingAnything() {
        // Ten digits are too few for the first area (China), which needs eleven.
        type(R.id.phone_number, "1380013800");
        type(R.id.password, "secret1");
        clickSubmitAndExpectToast("请输入正确的手机号");

        type(R.id.phone_number, "13800138002");
        type(R.id.password, "12345");
        // 5 characters is too short and 17 too long; both are refused with the same toast, which
        // states the bounds 6-16.
        clickSubmitAndExpectToast("请填写长度为 6-16 位的密码");
        type(R.id.password, "12345678901234567");
        clickSubmitAndExpectToast("请填写长度为 6-16 位的密码");
        assertEquals("注　册", submit().getText().toString());
        // The label is still the first step's and the sms table is empty, so no code was requested
        // after any of the refusals.
        assertEquals(0, server.store.table("sms").size());
    }

    @Test
    public void aRegisteredNumberIsSentToSignIn() {
        // Registered beforehand, so the submit finds the number taken and shows an alert instead
        // of sending a code.
        server.store.table("users").insert(StubServer.map("phone", "8613800138003", "phoneZone", "+86",
                "phoneNum", "13800138003", "password", "secret1", "oauth", new java.util.ArrayList<Object>()));
        type(R.id.phone_number, "13800138003");
        type(R.id.password, "secret1");
        submit().performClick();
        assertTrue(StartHarness.pumpUntil(() -> StartHarness.shownAlert() != null, 10000));
        View goToLogin = StartHarness.shownAlert()
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        goToLogin.performClick();
        StartHarness.pump(100);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof SignInFragment);
    }
}
