/*
 * Robolectric tests that drive the phone sign-in form of SignInActivity against a StubServer
 * started once for the class and seeded with one user and profile. Before each test the app is set
 * up again and the phone form is opened from the sign-up screen. signIn types into the form and
 * taps submit without waiting, so each test then pumps the harness until the result appears: a
 * toast, a finishing activity, a started activity or an alert. Checks read the server's tables and
 * session map and the AccountManager singleton. The server is static, so rows a test inserts stay
 * for later tests, and each test uses its own phone number.
 */
package com.privira.app.fragment.account;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.AccountManagerActivity;
import com.privira.app.activity.NewMainActivity;
import com.privira.app.activity.PerfectInfoActivity;
import com.privira.app.activity.SignInActivity;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.app.util.ProfileSession;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: sign in with phone and password, the token is kept; sign out drops it. */
@RunWith(RobolectricTestRunner.class)
public class SignInStartTest {

    /**
     * Static, so every test talks to the same server and sees every row inserted before it.
     */
    private static StubServer server;
    /**
     * The id the store gave the seeded user, as a string, so it can be compared with the user id
     * that the session map holds for a token.
     */
    private static String userId;

    private SignInActivity activity;
    private SignInFragment fragment;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartHarness.startServer();
        Map<String, Object> user = server.store.table("users").insert(StubServer.map("phone", "8613800138010",
                "phoneZone", "+86", "phoneNum", "13800138010", "password", "secret1", "oauth", new ArrayList<Object>()));
        userId = String.valueOf(user.get("id"));
        // The profile shares the user's id as both its own id and its userId, and its name is what
        // the successful sign-in later finds in ProfileSession.
        server.store.table("profiles").insert(StubServer.map("id", userId, "userId", userId, "name", "跑步的人",
                "weight", 60, "height", 170, "badge", new ArrayList<Object>()));
    }


    @Before
    public void openPhoneSignIn() {
        StartHarness.setUpApp();
        activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The sign-in screen opens on sign-up; its link leads to the phone sign-in form.
        activity.findViewById(R.id.login_from_phone).performClick();
        // Lets the fragment transaction started by the click run, so the lookup by tag below can
        // find the phone form.
        StartHarness.pump(100);
        fragment = (SignInFragment) activity.getFragmentManager().findFragmentByTag(SignInFragment.TAG);
        assertNotNull(fragment);
    }

    /**
     * Fills both fields, clears earlier toasts and submits, but does not wait: the reply arrives
     * asynchronously, so callers pump or assert right after, as each check needs.
     */
    private void signIn(String phone, String password) {
        ((EditText) fragment.getView().findViewById(R.id.user)).setText(phone);
        ((EditText) fragment.getView().findViewById(R.id.password)).setText(password);
        // Without the reset, a toast with the same text left by an earlier attempt would satisfy a
        // wait at once.
        ShadowToast.reset();
        fragment.getView().findViewById(R.id.action_submit).performClick();
    }

    @Test
    public void signsInKeepsTheTokenAndSignsOutAgain() {
        signIn("13800138010", "wrong-password");
        assertTrue(StartHarness.pumpUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A refused attempt must leave the activity open, so the second attempt below uses the
        // same form.
        assertFalse(activity.isFinishing());

        signIn("13800138010", "secret1");
        // A finishing activity is the sign of success here; the wait gives up after 15000 ms and
        // the assertion then fails.
        assertTrue(StartHarness.pumpUntil(activity::isFinishing, 15000));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("跑步的人", ProfileSession.INSTANCE.getProfile().getName());
        // The session token is kept, in memory and in the credential store's preferences.
        String token = AccountManager.getInstance().getAccessToken();
        // The server's session map ties the kept token to the seeded user, so the token is one the
        // server issued for this sign-in.
        assertEquals(userId, server.store.sessions.get(token));
        // Reads the private field named preferences by reflection, so renaming that field breaks
        // this test.
        SharedPreferences stored = ReflectionHelpers.getField(AccountManager.getInstance(), "preferences");
        assertEquals(token, stored.getString("access_token", null));

        // Built separately, it works on the same AccountManager singleton that the sign-in filled.
        AccountManagerActivity account = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        account.findViewById(R.id.logout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The latest dialog is the sign-out confirmation; its positive button goes ahead with
        // sign-out.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartHarness.pump(50);
        assertTrue(StartHarness.pumpUntil(() -> !AccountManager.getInstance().hasAccessToken(), 10000));
        // The session is gone on the server too, so sign-out reached the server and not just the
        // local store.
        assertFalse(server.store.sessions.containsKey(token));
        assertEquals(NewMainActivity.class.getName(), StartHarness.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDoubleTapAsksForTheProfileOnceAndALaterTapAgain() {
        // A second user with its own number, so this test does not depend on the class's seeded
        // user.
        Map<String, Object> user = server.store.table("users").insert(StubServer.map("phone", "8613800138012",
                "phoneZone", "+86", "phoneNum", "13800138012", "password", "secret1", "oauth", new ArrayList<Object>()));
        String id = String.valueOf(user.get("id"));
        // No name yet, so each profile fetched opens the profile completion screen.
        server.store.table("profiles").insert(StubServer.map("id", id, "userId", id, "badge", new ArrayList<Object>()));
        signIn("13800138012", "secret1");
        // A second tap before any pumping makes the double tap: both clicks reach the form while
        // the first request is still pending.
        fragment.getView().findViewById(R.id.action_submit).performClick();
        assertTrue(StartHarness.pumpUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 15000));
        // Waits a further 1000 ms so that a second response, if one were sent, could also start an
        // activity before the count is checked.
        StartHarness.pump(1000);
        assertEquals(PerfectInfoActivity.class.getName(), StartHarness.nextStartedActivity().getComponent().getClassName());
        // Exactly one activity was started: the first pop returns the profile screen and the
        // second finds nothing.
        assertNull(StartHarness.nextStartedActivity());

        fragment.getView().findViewById(R.id.action_submit).performClick();
        // Once the first sign-in is done, a new tap fetches again and starts another activity.
        assertTrue(StartHarness.pumpUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 15000));
    }

    @Test
    public void thePasswordIsSentAsTyped() {
        // The stored password ends in a space, so sign-in only succeeds if the form sends the text
        // without trimming it.
        Map<String, Object> user = server.store.table("users").insert(StubServer.map("phone", "8613800138011",
                "phoneZone", "+86", "phoneNum", "13800138011", "password", "secret1 ", "oauth", new ArrayList<Object>()));
        String id = String.valueOf(user.get("id"));
        server.store.table("profiles").insert(StubServer.map("id", id, "userId", id, "name", "夜跑的人",
                "badge", new ArrayList<Object>()));
        signIn("13800138011", "secret1 ");
        assertTrue(StartHarness.pumpUntil(activity::isFinishing, 15000));
        assertEquals(id, server.store.sessions.get(AccountManager.getInstance().getAccessToken()));
    }

    @Test
    public void checksThePhoneAndPasswordLengthsFirst() {
        signIn("138001", "secret1");
        // No pumping happens before these checks, so the length checks run synchronously on the
        // click, before any request.
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        signIn("13800138010", "12345");
        assertEquals("请填写正确的登录密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAreaShowsTheCountryCodeSentAndCanBeChanged() {
        android.widget.TextView code = (android.widget.TextView) fragment.getView().findViewById(R.id.area_code);
        assertEquals("+86", code.getText().toString());
        // Tapping the area field shows a chooser alert; item 1 changes both the area name and the
        // code shown.
        StartHarness.tap(fragment.getView().findViewById(R.id.field_area));
        shadowOf(StartHarness.shownAlert()).clickOnItem(1);
        assertEquals("中国香港", ((android.widget.TextView) fragment.getView().findViewById(R.id.area_name)).getText().toString());
        assertEquals("+852", code.getText().toString());
    }

    @Test
    public void theSignInFormSurvivesARotation() {
        // A controller of its own rather than the activity from openPhoneSignIn, so it can be
        // recreated.
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
        controller.get().findViewById(R.id.login_from_phone).performClick();
        StartHarness.pump(100);
        // Recreating the activity stands in for a rotation; the pump lets the restored fragment be
        // attached.
        controller.recreate();
        StartHarness.pump(100);
        SignInActivity rotated = controller.get();
        // After recreation the container still holds the phone sign-in form, and its wechat link
        // view is found again.
        assertTrue(rotated.getFragmentManager().findFragmentById(R.id.container) instanceof SignInFragment);
        assertNotNull(rotated.findViewById(R.id.login_from_wechat));
    }

    @Test
    public void anUnknownNumberIsOfferedSignUp() {
        // This number is in no user row, so the server's reply leads to an alert whose positive
        // button switches the container to SignUpFragment.
        signIn("13800138099", "secret1");
        assertTrue(StartHarness.pumpUntil(() -> StartHarness.shownAlert() != null, 10000));
        StartHarness.shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartHarness.pump(100);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof SignUpFragment);
    }
}
