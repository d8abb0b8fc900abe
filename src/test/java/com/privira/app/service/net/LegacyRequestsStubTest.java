/*
 * Runs the older RoboSpice requests through a FitTimeService instance bound by hand, against the
 * shared stub server. setUp builds the service and registers its binder for the bind intent, so
 * SpiceManager's bindService reaches this instance. The run helper submits a request and idles the
 * main looper until the listener answers, then rethrows any failure. The cookie session from
 * sign-up carries over to the feed post and the listing in the first test. The second test uses a
 * local HTTP server that cuts off its first response, to check that a failed download is fetched
 * in full the next time.
 */
package com.privira.app.service.net;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.model.Feed;
import com.privira.app.model.User;
import com.privira.app.service.FitTimeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import com.sun.net.httpserver.HttpServer;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older requests (service/net) against the stub server, run by FitTimeService as the older
 * screens run them: sign up (a cookie session), post a photo feed (upload token, multipart upload,
 * post) and list the user's feeds as the Jackson models.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyRequestsStubTest {

    private SpiceManager spiceManager;

    @Before
    public void setUp() throws Exception {
        StubServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FitTimeService.class);
        // Robolectric does not connect bindService on its own; without the mapping below, the
        // SpiceManager would never get a binder and no request would run.
        FitTimeService service = Robolectric.buildService(FitTimeService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, FitTimeService.class), service.onBind(intent));
        spiceManager = new SpiceManager(FitTimeService.class);
        // The manager is started only after the bind mapping exists, because starting it binds to
        // the service.
        spiceManager.start(app);
    }

    @After
    public void tearDown() {
        spiceManager.shouldStop();
    }

    @Test
    public void signedUpUserPostsAPhotoFeedAndFindsItInTheirList() throws Exception {
        // Sign-up opens the cookie session that the post and list requests below rely on.
        User user = run(new SignUpRequest("13900000071", "secret"));
        assertNotNull(user.id());

        File photo = File.createTempFile("legacy", ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        // Three arbitrary bytes are enough, since the test only checks that the upload gets a
        // resource id and not the image content.
        out.write(new byte[]{1, 2, 3});
        out.close();
        run(new PostFeedRequest("first legacy post", photo.getPath()));

        List<Feed> feeds = run(new GetActivitiesBelongToUser(user.id()));
        assertEquals(1, feeds.size());
        Feed feed = feeds.get(0);
        assertEquals("first legacy post", feed.content());
        assertEquals(user.id(), feed.user().userId());
        // The primary image id has to start with the stub's resource prefix, which shows that the
        // post used the id returned by the multipart upload.
        assertTrue(feed.primaryImage().id().startsWith("res-"));
        assertTrue(feed.createTime() > 0);
    }

    @Test
    public void aDownloadCutOffMidwayIsFetchedWholeNextTime() throws Exception {
        // 50000 zero bytes, so the second download can be checked by length alone.
        final byte[] video = new byte[50000];
        final AtomicBoolean cutOff = new AtomicBoolean(true);
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/", exchange -> {
            // A length of 0 makes the response chunked, so the client can only detect truncation
            // when the stream breaks, not from a Content-Length mismatch.
            exchange.sendResponseHeaders(200, 0);
            OutputStream out = exchange.getResponseBody();
            // While the flag is set, only the first 1000 of the 50000 bytes are written.
            out.write(video, 0, cutOff.get() ? 1000 : video.length);
            out.flush();
            // getAndSet clears the flag, so only the first request is cut off and every later one
            // gets the whole body.
            if (cutOff.getAndSet(false)) {
                // the connection drops before the rest is sent
                throw new IOException("connection lost");
            }
            out.close();
        });
        host.start();
        try {
            String url = "http://127.0.0.1:" + host.getAddress().getPort() + "/movement-7.mp4";
            FileDownloadRequest first = new FileDownloadRequest(url);
            first.setContext(RuntimeEnvironment.getApplication());
            try {
                // The truncated transfer must surface as an IOException; returning normally would
                // mean a partial file was accepted.
                first.loadDataFromNetwork();
                fail("a cut-off download must fail");
            } catch (IOException expected) {
                // expected
            }
            FileDownloadRequest again = new FileDownloadRequest(url);
            again.setContext(RuntimeEnvironment.getApplication());
            // A fresh request for the same URL must return a file of all 50000 bytes, so the part
            // left by the first attempt is not taken as a finished download.
            assertEquals(video.length, new File(again.loadDataFromNetwork()).length());
        } finally {
            host.stop(0);
        }
    }

    /** Runs the request on the service and pumps the main looper until its listener is called. */
    private <T> T run(SpiceRequest<T> request) throws Exception {
        final AtomicBoolean done = new AtomicBoolean();
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<SpiceException> failure = new AtomicReference<>();
        spiceManager.execute(request, new RequestListener<T>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                failure.set(e);
                done.set(true);
            }

            @Override
            public void onRequestSuccess(T t) {
                result.set(t);
                done.set(true);
            }
        });
        // Up to 1000 rounds of 10 ms, about ten seconds; idling the main looper runs the listener
        // callbacks posted there.
        for (int i = 0; i < 1000 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A failure is rethrown before the timeout check, so the test reports the service's own
        // exception rather than "request did not finish".
        if (failure.get() != null) {
            throw failure.get();
        }
        assertTrue("request did not finish", done.get());
        return result.get();
    }
}
