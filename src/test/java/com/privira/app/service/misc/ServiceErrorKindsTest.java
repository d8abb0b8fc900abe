/*
 * Checks two layers of failure handling against the shared stub server. Service calls that fail
 * come back as RetrofitCallException, carrying an error kind and the HTTP response. ApiListener
 * then maps the cause inside a failed SpiceException to one of its error callbacks. The 403 and
 * 404 come from real sign-in attempts after a phone-code sign-in has registered the number. The
 * 503 and network failures are built directly with the exception's factory methods, and kindSeenBy
 * reports which callback each one reaches.
 */
package com.privira.app.service.misc;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.service.FitTimeService;
import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.provider.AccountServiceProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Failed service calls come out as RetrofitCallException with the server's status, and ApiListener
 * turns 401/403, 404 and 5xx (and no network) into the app's error callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceErrorKindsTest {

    private AccountInterface api;

    @Before
    public void setUp() throws IOException {
        // The stub server must be up before getService builds the client that points at it.
        StubServer.shared();
        api = FitTimeService.getService(AccountServiceProvider.class);
    }

    /**
     * Returns the thrown exception; fail throws, so the trailing return null only satisfies the
     * compiler.
     */
    private RetrofitCallException signInFailure(String phone, String password) {
        try {
            api.signIn(phone, password, "device", "android", "4.2.0");
        } catch (RetrofitCallException e) {
            return e;
        }
        fail("sign-in of " + phone + " should fail");
        return null;
    }

    @Test
    public void statusesBecomeTheAppsErrors() throws Exception {
        // Signing in with a phone code registers the number first, so the password attempt below
        // hits an existing account and gets 403, while a number never registered gets 404.
        String smsToken = api.requestVerificationCode("86", "13900000021").get("token");
        api.signInUsingPhoneCode(smsToken, "123456", "device", "android", "4.2.0");

        RetrofitCallException wrongPassword = signInFailure("+8613900000021", "wrong");
        assertEquals(ErrorKind.HTTP, wrongPassword.kind);
        assertEquals(403, wrongPassword.response.code());
        RetrofitCallException unknownPhone = signInFailure("+8613900000029", "secret");
        assertEquals(404, unknownPhone.response.code());

        // Response.error builds a 503 without any network traffic, and fromHttp wraps it as the
        // HTTP layer would.
        RetrofitCallException serverDown = RetrofitCallException.fromHttp(
                Response.error(503, ResponseBody.create(MediaType.parse("application/json"), "{}")), null);
        RetrofitCallException offline = RetrofitCallException.fromNetwork(new IOException("offline"));

        assertEquals("forbidden", kindSeenBy(wrongPassword));
        assertEquals("not found", kindSeenBy(unknownPhone));
        assertEquals("server", kindSeenBy(serverDown));
        assertEquals("network", kindSeenBy(offline));
    }

    private static String kindSeenBy(RetrofitCallException cause) {
        // A one-element array lets the anonymous listener store which callback fired; it stays
        // null if none of them runs.
        final String[] seen = {null};
        new ApiListener<Object>() {
            @Override
            protected void onForbiddenError() {
                seen[0] = "forbidden";
            }

            @Override
            protected void onNotFoundError() {
                seen[0] = "not found";
            }

            @Override
            protected void onServerError() {
                seen[0] = "server";
            }

            @Override
            protected void onNetworkError() {
                seen[0] = "network";
            }

            @Override
            protected void onUnknownError(Throwable throwable) {
                seen[0] = "unknown";
            }
        }.onRequestFailure(new SpiceException("request failed", cause));
        return seen[0];
    }
}
