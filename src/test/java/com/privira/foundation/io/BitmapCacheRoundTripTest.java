/*
 * Exercises BitmapRequest's network load and its file cache against a local HttpServer that serves
 * one 12 x 7 red PNG and records each request. setUp builds the PNG and starts the server on a
 * free loopback port. It also creates a CacheManager with a FileCacheStorage persister; request()
 * wires the context and that manager into each BitmapRequest. The tests cover a second load served
 * from the cache with the server stopped, the query added to http URIs, no cache file after a 404,
 * keys of sized requests, content URIs leaving no temp file, and EXIF transverse rotation.
 */
package com.privira.foundation.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;

import com.octo.android.robospice.persistence.CacheManager;
import com.privira.foundation.io.cache.FileCacheStorage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import roboguice.util.temp.Strings;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BitmapCacheRoundTripTest {

    private HttpServer server;
    /**
     * Counts requests the server handles; a count still at 1 after a second load shows that load
     * came from the cache.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * The handler runs on the server's thread while the test reads the list on its own, hence a
     * thread-safe list.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private byte[] png;
    private Application app;
    private CacheManager cacheManager;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Bitmap source = Bitmap.createBitmap(12, 7, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        png = bytes.toByteArray();

        // Port 0 lets the system choose a free port, and the tests read the chosen port back from
        // getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            asked.add(exchange.getRequestURI().toString());
            // The declared length matches the bytes written, so the client receives a complete
            // body.
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        server.start();

        // One CacheManager per test is shared by all its requests, which lets a later request find
        // the file an earlier one stored.
        cacheManager = new CacheManager();
        cacheManager.addPersister(new FileCacheStorage(app));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private BitmapRequest request(String url) {
        BitmapRequest request = new BitmapRequest(url);
        request.setContext(app);
        request.cacheManager = cacheManager;
        return request;
    }

    @Test
    public void downloadedBitmapIsServedFromTheFileCacheAfterwards() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/avatar.png";

        Bitmap first = request(url).loadDataFromNetwork();
        assertEquals(12, first.getWidth());
        assertEquals(7, first.getHeight());
        assertEquals(1, hits.get());

        // The http URI gets the webp conversion query, and the cache file is kept under its md5 key.
        File cached = cacheManager.loadDataFromCache(File.class, Strings.md5(url + "?imageView2/2/format/webp"), 0);
        assertTrue(cached.exists());
        // The file has exactly the downloaded PNG's length, so the raw response bytes are stored.
        assertEquals(png.length, cached.length());

        // With the server stopped, any network attempt would fail, so the second bitmap must come
        // from the cached file.
        server.stop(0);
        Bitmap second = request(url).loadDataFromNetwork();
        assertEquals(12, second.getWidth());
        assertEquals(1, hits.get());
    }

    @Test
    public void theImageHostIsAskedForTheWebpConversionOnlyWhenTheUriHasNoQuery() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        request(base + "/plain.png").loadDataFromNetwork();
        // Width 40 with height 0 adds only w/40 to the query, giving
        // "?imageView2/2/w/40/format/webp" in the recorded list below.
        BitmapRequest sized = new BitmapRequest(base + "/sized.png", 40, 0);
        sized.setContext(app);
        sized.cacheManager = cacheManager;
        sized.loadDataFromNetwork();
        request(base + "/query.png?v=2").loadDataFromNetwork();
        // A URI that already has a query ("?v=2") is requested unchanged.
        assertEquals(Arrays.asList("/plain.png?imageView2/2/format/webp", "/sized.png?imageView2/2/w/40/format/webp",
                "/query.png?v=2"), asked);
    }

    @Test
    public void failedDownloadLeavesNoCacheFile() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/missing.png";
        server.removeContext("/");
        // The replacement handler answers 404 with length -1, meaning no body.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        try {
            request(url).loadDataFromNetwork();
            fail("a 404 must fail the request");
        } catch (Exception expected) {
            // expected
        }
        File cached = cacheManager.loadDataFromCache(File.class, Strings.md5(url + "?imageView2/2/format/webp"), 0);
        // loadDataFromCache still returns a File for the key, but no file may exist on disk after
        // the failed download.
        assertNotNull(cached);
        assertFalse(cached.exists());
    }

    @Test
    public void sizedRequestsGetTheirOwnKeys() {
        assertEquals(BitmapRequest.getCacheKey("file:///a.png"), request("file:///a.png").getCacheKey());
        // A sized request's key is the plain key plus "-WxH", here "-40x30", so different sizes
        // never share a cached entry.
        assertEquals(BitmapRequest.getCacheKey("file:///a.png") + "-40x30",
                new BitmapRequest("file:///a.png", 40, 30).getCacheKey());
    }

    @Test
    public void galleryPictureLoadLeavesNoTempCopyInTheCache() throws Exception {
        Uri picture = Uri.parse("content://media/external/images/media/2");
        // Robolectric's content resolver serves the PNG bytes for this content URI.
        shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png));
        assertEquals(12, request(picture.toString()).loadDataFromNetwork().getWidth());
        // No file whose name starts with "bitmap-" may remain in the cache directory after the
        // load.
        assertEquals(0, app.getCacheDir().list((dir, name) -> name.startsWith("bitmap-")).length);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void transversePhotoIsTurnedUpright() throws Exception {
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        // EXIF transverse orientation includes a quarter turn, so turning the 40 x 20 photo
        // upright must give 20 x 40.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_TRANSVERSE));
        exif.saveAttributes();
        Bitmap upright = request(Uri.fromFile(photo).toString()).loadDataFromNetwork();
        assertEquals(20, upright.getWidth());
        assertEquals(40, upright.getHeight());
    }
}
