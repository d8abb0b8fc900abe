/*
 * Tests password reset by SMS code, password change, and password verification against one
 * StubServer shared by the whole class. Before each test a fresh user with password secret1 is
 * inserted into the server's users table and given a profile. Its token is then registered as a
 * server session and saved in AccountManager, so each screen acts as that user. Each test types
 * into fields, clicks a submit control and waits for a toast through ShadowToast. It then reads
 * the password back from the inserted user map, so the assertions rely on the server updating that
 * row in place.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.fragment.account.ResetPasswordFragment;
import com.privira.app.fragment.account.SignInFragment;
import com.privira.app.service.provider.base.AccountManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: reset the password by SMS code, change it (old one checked), verify it. */
@RunWith(RobolectricTestRunner.class)
public class PasswordStartTest {

    private static StubServer server;
    private Map<String, Object> user;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartHarness.startServer();
    }


    @Before
    public void signedInUser() {
        StartHarness.setUpApp();
        // The suffix grows with the users table, so each test gets a distinct number; with 2 users
        // already stored, 8020 + 2 gives 13800138022.
        String phone = "1380013" + (8020 + server.store.table("users").size());
        // The phone is stored whole with the 86 prefix and also split into zone and local number;
        // the screens under test are handed only phoneNum.
        user = server.store.table("users").insert(StubServer.map("phone", "86" + phone, "phoneZone", "+86",
                "phoneNum", phone, "password", "secret1", "oauth", new ArrayList<Object>()));
        String userId = String.valueOf(user.get("id"));
        server.store.table("profiles").insert(StubServer.map("id", userId, "userId", userId, "name", "练习者",
                "badge", new ArrayList<Object>()));
        // Registering the token as a server session and saving it in AccountManager signs the app
        // in without going through the sign-in screen.
        server.store.sessions.put("token-" + userId, userId);
        AccountManager.getInstance().saveAccessToken("token-" + userId);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean toastShown(String text) {
        // Toasts that follow a server reply arrive later, so this keeps pumping until the text
        // matches or the 10000 limit passed to pumpUntil runs out.
        return StartHarness.pumpUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The reset link is reached from the phone sign-in form. Each click is followed by a pump
        // so the fragment change is applied before the next view lookup.
        activity.findViewById(R.id.login_from_phone).performClick();
        StartHarness.pump(100);
        activity.findViewById(R.id.link_password_reset).performClick();
        StartHarness.pump(100);
        // Kept so the end of the test can check that this fragment was removed, not merely
        // replaced in the container.
        ResetPasswordFragment reset = (ResetPasswordFragment) activity.getFragmentManager().findFragmentById(R.id.container);

        type(activity, R.id.phone_number, (String) user.get("phoneNum"));
        type(activity, R.id.password, "newpass1");
        // Requesting the code must raise the code-sent toast before the code is typed.
        activity.findViewById(R.id.verification_code_state).performClick();
        assertTrue(toastShown("验证码已发送"));
        type(activity, R.id.verification_code, "123456");
        // Clearing the toast record means the wait below cannot be met by the earlier code-sent
        // toast.
        ShadowToast.reset();
        activity.findViewById(R.id.submit).performClick();

        assertTrue(toastShown("密码重置成功"));
        // The new password is read back from the server's user row, so the reset reached the
        // server.
        assertEquals("newpass1", user.get("password"));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof SignInFragment);
        assertFalse(reset.isAdded());
    }

    @Test
    public void changesThePasswordOnlyWithTheRightOldOne() {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class,
                ChangePasswordActivity.createIntent((String) user.get("phoneNum"))).setup().get();

        type(activity, R.id.password_old, "secret1");
        type(activity, R.id.password_new, "12345");
        activity.findViewById(R.id.submit).performClick();
        // Checked at once with no pumping, so the five-character new password is refused before
        // any request is made.
        assertEquals("新密码不能少于 6 位", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.password_old, "not-mine");
        type(activity, R.id.password_new, "newpass2");
        activity.findViewById(R.id.submit).performClick();
        // Unlike the length check, this refusal is waited for, and the stored password must still
        // be secret1 afterwards.
        assertTrue(toastShown("原密码不正确"));
        assertEquals("secret1", user.get("password"));

        // Only the old password is retyped; the new-password field still holds newpass2 from the
        // refused attempt.
        type(activity, R.id.password_old, "secret1");
        activity.findViewById(R.id.submit).performClick();
        assertTrue(toastShown("密码修改成功"));
        assertEquals("newpass2", user.get("password"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void verifiesThePasswordBeforeChangingThePhone() {
        Intent intent = VerifyPasswordActivity.createIntent(RuntimeEnvironment.getApplication(), (String) user.get("phoneNum"));
        VerifyPasswordActivity activity = StartHarness.<VerifyPasswordActivity>launch(intent).get();

        type(activity, R.id.password, "wrong-one");
        activity.findViewById(R.id.buttonAction).performClick();
        assertTrue(toastShown("密码不正确"));

        type(activity, R.id.password, "secret1");
        activity.findViewById(R.id.buttonAction).performClick();
        // A correct password sets RESULT_OK; the screen then starts SignInActivity for a result,
        // carrying the argTypeKey extra, to go on to the phone change.
        assertTrue(StartHarness.pumpUntil(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK, 10000));
        Intent bindPhone = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SignInActivity.class.getName(), bindPhone.getComponent().getClassName());
        assertTrue(bindPhone.hasExtra(SignInActivity.argTypeKey));
    }
}
