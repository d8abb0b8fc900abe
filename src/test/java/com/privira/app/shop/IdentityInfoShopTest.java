/*
 * Fills the identity form and submits it twice. An 11-character ID number must raise a format
 * toast and reach nobody, and an 18-character one ending in X must reach the callback. The
 * fragment's callback is replaced by a lambda that records each hand-on, so the empty list also
 * proves the first submit passed nothing on.
 */
package com.privira.app.shop;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.SimpleSingleFragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Shop job 3: a cross-border order's identity form refuses a bad ID card and hands on a good one. */
@RunWith(RobolectricTestRunner.class)
public class IdentityInfoShopTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }


    @Test
    public void aBadIdIsRefusedAndAGoodOneHandedOn() {
        // Only the signed-in session is needed here; the returned user id is unused.
        MallTestSession.signIn(server);
        FragmentActivity host = StartHarness.<FragmentActivity>launch(SimpleSingleFragmentActivity.newIntent(
                RuntimeEnvironment.getApplication(), IdentityInfoFragment_.class, null)).get();
        IdentityInfoFragment_ form = (IdentityInfoFragment_) host.getSupportFragmentManager().getFragments().get(0);
        List<String> handedOn = new ArrayList<>();
        // Name and number are joined with "/" so a single string comparison checks both.
        form.callback = (name, id) -> handedOn.add(name + "/" + id);

        // The submit button ignores taps within 1.5 s of the last one (on the clock since boot).
        StartHarness.advance(2000);
        ((EditText) host.findViewById(R.id.address_username)).setText("张三");
        ((EditText) host.findViewById(R.id.address_user_number)).setText("11010519491");
        // performClick is called directly; the preceding 2000 ms advance puts this tap outside the
        // button's 1.5 s guard.
        host.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("身份证格式错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(handedOn.isEmpty());

        ((EditText) host.findViewById(R.id.address_user_number)).setText("11010519491231002X");
        // The clock is advanced again because the first click started a new 1.5 s window; without
        // this, the second click would be ignored and get(0) below would throw.
        StartHarness.advance(2000);
        host.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("张三/11010519491231002X", handedOn.get(0));
    }
}
