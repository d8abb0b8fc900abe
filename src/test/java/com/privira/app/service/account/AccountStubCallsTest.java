/*
 * Signs in against the shared stub server in two ways. setUp builds FitTimeService under
 * Robolectric, maps its binder so that binding to that service reaches the built instance, and
 * starts a SpiceManager on it; the saved token is cleared both there and in tearDown, so each test
 * starts signed out. The Retrofit test calls AccountInterface directly: request a code, sign in
 * with the returned token and the code, then check the phone. The RoboSpice test runs the
 * phone-code sign-in and then the profile request through run, which waits by pumping the main
 * looper until a listener fires.
 */
package com.privira.app.service.account;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.entity.CredentialEntity;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.service.FitTimeService;
import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.provider.AccountServiceProvider;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.app.service.request.ProfileRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in against the stub server: once as a plain Retrofit call of AccountInterface, once as the
 * app's RoboSpice requests run by FitTimeService (injection, token storage, profile).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountStubCallsTest {

    private SpiceManager spiceManager;

    @Before
    public void setUp() throws Exception {
        StubServer.shared();
        AccountManager.getInstance().saveAccessToken(null);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FitTimeService.class);
        FitTimeService service = Robolectric.buildService(FitTimeService.class, intent).create().get();
        // Robolectric does no real service binding; this mapping hands the SpiceManager the built
        // service's binder when it binds.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, FitTimeService.class), service.onBind(intent));
        spiceManager = new SpiceManager(FitTimeService.class);
        spiceManager.start(app);
    }

    @After
    public void tearDown() {
        spiceManager.shouldStop();
        AccountManager.getInstance().saveAccessToken(null);
    }

    @Test
    public void retrofitSignInParsesTheCredential() throws Exception {
        AccountInterface api = FitTimeService.getService(AccountServiceProvider.class);
        // The verification request returns a map whose token entry the sign-in call needs together
        // with the code.
        String smsToken = api.requestVerificationCode("86", "13900000011").get("token");
        CredentialEntity credential = api.signInUsingPhoneCode(smsToken, "123456", "device", "android", "4.2.0");
        assertNotNull(credential.getUid());
        assertFalse(credential.getToken().isEmpty());
        assertNotNull(credential.getExpiration());
        assertEquals("0", api.isPhoneAvailable("86", "13900000011").get("statusCode"));
    }

    @Test
    public void spiceRequestsSignInStoreTheTokenAndLoadTheProfile() throws Exception {
        AccountInterface api = FitTimeService.getService(AccountServiceProvider.class);
        String smsToken = api.requestVerificationCode("86", "13900000012").get("token");

        CredentialEntity credential = run(new PhoneCodeSignInRequest(smsToken, "123456"));
        // The sign-in request itself stores the token in AccountManager; the test never saves it.
        assertEquals(credential.getToken(), AccountManager.getInstance().getAccessToken());

        ProfileEntity profile = run(new ProfileRequest());
        // The profile request uses that stored token, so a user id equal to the credential's uid
        // shows it ran as the new user.
        assertEquals(credential.getUid(), profile.getUserId());
    }

    /** Runs the request on the service and pumps the main looper until its listener is called. */
    private <T> T run(SpiceRequest<T> request) throws Exception {
        // Carry the outcome from the listener to the polling loop below.
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<SpiceException> failure = new AtomicReference<>();
        spiceManager.execute(request, new RequestListener<T>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                failure.set(e);
            }

            @Override
            public void onRequestSuccess(T t) {
                result.set(t);
            }
        });
        // At most 1000 rounds of idling the main looper, where RoboSpice delivers listeners, each
        // followed by a 10 ms sleep: about ten seconds of sleeping before giving up.
        for (int i = 0; i < 1000 && result.get() == null && failure.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (failure.get() != null) {
            // The SpiceException is rethrown as is, so the test reports the request's own error.
            throw failure.get();
        }
        // Fails when neither callback fired in time; a success with a null result is reported the
        // same way, since only result is tested for null.
        assertTrue("request did not finish", result.get() != null);
        return result.get();
    }
}
