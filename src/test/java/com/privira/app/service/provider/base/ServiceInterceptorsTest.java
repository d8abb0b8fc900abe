/*
 * Tests the OkHttp interceptors shared by the service clients. The first test goes through the
 * stub server: a profile call without a token is refused with 401, and the token from a phone-code
 * sign-in then opens the profile. The other tests call each interceptor directly through
 * FakeChain, which answers with a fixed status and optional Date header and records the request
 * passed on. This lets the tests see header changes, sign-out, event posts and clock correction
 * without a network. setUp and tearDown clear the saved token and manage the event bus
 * registration around each test.
 */
package com.privira.app.service.provider.base;

import com.privira.app.entity.CredentialEntity;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.event.EventPoster;
import com.privira.app.event.IntEvent;
import com.privira.app.service.FitTimeService;
import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.service.misc.RetrofitCallException;
import com.privira.app.service.provider.AccountServiceProvider;
import com.privira.app.service.provider.FitTimeServiceProvider;
import com.privira.app.util.DateUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The interceptors every service client runs: the access token goes out as a Bearer header, a 401
 * signs the user out, a 451 is announced, and the server's Date header corrects the app's clock.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceInterceptorsTest {

    /**
     * Collects the values of IntEvents posted while this test instance is registered; JUnit uses a
     * new instance for each test, so the list starts empty.
     */
    private final List<Integer> intEvents = new ArrayList<>();

    @Subscribe
    public void onIntEvent(IntEvent event) {
        intEvents.add(event.value);
    }

    @Before
    public void setUp() throws IOException {
        StubServer.shared();
        // Registration makes onIntEvent receive posted IntEvents, and clearing the token starts
        // every test signed out.
        EventPoster.register(this);
        AccountManager.getInstance().saveAccessToken(null);
    }

    @After
    public void tearDown() {
        EventPoster.unregister(this);
        AccountManager.getInstance().saveAccessToken(null);
    }

    @Test
    public void tokenIsSentAsBearerAndOpensTheProfile() throws Exception {
        FitTimeInterface api = FitTimeService.getService(FitTimeServiceProvider.class);
        try {
            api.getProfile();
            fail("no token, no profile");
        } catch (RetrofitCallException e) {
            assertEquals(401, e.response.code());
        }

        AccountInterface accounts = FitTimeService.getService(AccountServiceProvider.class);
        // The phone-code sign-in returns the credential whose token is saved next; the
        // authorization interceptor reads it from AccountManager on each request.
        String smsToken = accounts.requestVerificationCode("86", "13900000001").get("token");
        CredentialEntity credential = accounts.signInUsingPhoneCode(smsToken, "123456", "device", "android", "4.2.0");
        AccountManager.getInstance().saveAccessToken(credential.getToken());

        ProfileEntity profile = api.getProfile();
        assertEquals(credential.getUid(), profile.getUserId());

        // Running the interceptor on a fake chain exposes the exact request it passed on,
        // including its Authorization header.
        Request sent = new FakeChain(new Request.Builder().url("http://host/x").build(), 200, null)
                .sentThrough(new AuthorizationInterceptor(AccountManager.getInstance()));
        assertEquals("Bearer " + credential.getToken(), sent.header("Authorization"));
    }

    @Test
    public void unauthorizedSignsOutAndUnavailableIsAnnounced() throws Exception {
        AccountManager.getInstance().saveAccessToken("stale-token");
        // A 404 passes through unchanged and leaves the stale token saved, so only some statuses
        // sign the user out.
        Response notFound = new FakeChain(request(), 404, null).through(new ErrorStatusInterceptor());
        assertEquals(404, notFound.code());
        assertTrue(AccountManager.getInstance().hasAccessToken());

        // A 401 is still returned to the caller, but the saved token is gone afterwards.
        Response unauthorized = new FakeChain(request(), 401, null).through(new ErrorStatusInterceptor());
        assertEquals(401, unauthorized.code());
        assertFalse(AccountManager.getInstance().hasAccessToken());

        // A 451 posts one IntEvent carrying the status; the size check shows that the 404 and 401
        // above posted none.
        new FakeChain(request(), 451, null).through(new ErrorStatusInterceptor());
        assertEquals(1, intEvents.size());
        assertEquals(451, (int) intEvents.get(0));
    }

    @Test
    public void dateHeaderSetsTheServerClockAndABadOneIsIgnored() throws Exception {
        // The HTTP Date format, in English day and month names and GMT, as servers send it.
        java.text.SimpleDateFormat http = new java.text.SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        http.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Server time is set three hours ahead of the app's clock and cut to whole seconds,
        // because the header has no milliseconds; for example, 1,000,500 ms becomes (1000 + 10800)
        // × 1000 = 11,800,000 ms.
        long serverNow = (DateUtils.currentTime() / 1000 + 3 * 3600) * 1000;
        Response response = new FakeChain(request(), 200, http.format(new Date(serverNow)))
                .through(new DateSyncInterceptor());
        assertEquals(200, response.code());
        // After the interceptor runs, the app's corrected clock must be within 2 s of the faked
        // server time.
        assertTrue(Math.abs(DateUtils.currentTime() - serverNow) < 2000);

        // The offset is saved so the check below can show that an unparseable Date header leaves
        // it untouched while the response still comes through.
        long offset = DateUtils.serverTimeOffset;
        Response bad = new FakeChain(request(), 200, "not a date").through(new DateSyncInterceptor());
        assertNotNull(bad);
        assertEquals(offset, DateUtils.serverTimeOffset);
    }

    private static Request request() {
        return new Request.Builder().url("http://host/x").build();
    }

    /** A chain that answers every request with a fixed status (and Date header), recording it. */
    private static final class FakeChain implements Interceptor.Chain {
        private final Request request;
        private final int status;
        /**
         * A null date means the fake response carries no Date header.
         */
        private final String date;
        /**
         * The last request handed to proceed; it stays null if the interceptor never calls
         * proceed.
         */
        Request proceeded;

        FakeChain(Request request, int status, String date) {
            this.request = request;
            this.status = status;
            this.date = date;
        }

        Response through(Interceptor interceptor) throws IOException {
            return interceptor.intercept(this);
        }

        /**
         * Asserts that the response is tied to the same request that was passed on, and returns
         * that request so its headers can be checked.
         */
        Request sentThrough(Interceptor interceptor) throws IOException {
            Response response = interceptor.intercept(this);
            assertSame(proceeded, response.request());
            return proceeded;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response proceed(Request request) {
            proceeded = request;
            Response.Builder builder = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                    .code(status).message("status " + status)
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{}"));
            if (date != null) {
                builder.header("Date", date);
            }
            return builder.build();
        }

        @Override
        public Connection connection() {
            // There is no real connection or call behind this chain, so both accessors return
            // null.
            return null;
        }

        @Override
        public Call call() {
            return null;
        }

        @Override
        public int connectTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) {
            // The timeout setters return this chain unchanged, and the timeouts are not recorded.
            return this;
        }

        @Override
        public int readTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public int writeTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) {
            return this;
        }
    }
}
