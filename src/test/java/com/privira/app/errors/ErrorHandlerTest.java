/*
 * Checks how ErrorHandler routes each failure to a single handler. An HttpException goes to the
 * handler registered for its status, or else to the catch-all status handler. An IOException goes
 * to the I/O handler, and any other error to the generic one; an empty slot falls to the fallback,
 * and with no fallback handle returns false. Recorder implements all four handler interfaces and
 * logs each call as "name:kind" into calls, so the whole dispatch order is checked as one string.
 */
package com.privira.app.errors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** How ErrorHandler picks the handler for a failure. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    /**
     * JUnit creates a new instance for each test method, so every test starts with an empty log.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Builds a retrofit HttpException with the given status and a "{}" JSON body;
     * HttpErrorMessagesTest reuses it.
     */
    static HttpException http(int status) {
        return new HttpException(Response.error(status, ResponseBody.create(MediaType.parse("application/json"), "{}")));
    }

    /** Records each call under its name and answers with the given result. */
    private final class Recorder implements StatusHandler, IoErrorHandler, RuntimeErrorHandler, ErrorFallback {
        final String name;
        final boolean result;

        Recorder(String name, boolean result) {
            this.name = name;
            this.result = result;
        }

        @Override
        public boolean handleStatus(int status, HttpException exception) {
            calls.add(name + ":" + status);
            return result;
        }

        @Override
        public boolean handleIoError() {
            calls.add(name + ":io");
            return result;
        }

        @Override
        public boolean handleGeneric() {
            calls.add(name + ":generic");
            return result;
        }
    }

    @Test
    public void aStatusOfItsOwnWinsThenTheCatchAllThenIoAndGeneric() {
        // setStatusHandler returns the handler, which allows the chain; the other slots are set as
        // fields.
        ErrorHandler handler = new ErrorHandler().setStatusHandler(404, new Recorder("notFound", false));
        handler.statusHandler = new Recorder("anyStatus", true);
        handler.ioErrorHandler = new Recorder("network", true);
        handler.genericErrorHandler = new Recorder("other", true);

        // The handler for the status answers for itself: false here, with no second try.
        assertFalse(handler.handle(http(404)));
        // 401 has no handler of its own, so the catch-all status handler takes it and returns its
        // true.
        assertTrue(handler.handle(http(401)));
        assertTrue(handler.handle(new IOException("offline")));
        // An IllegalStateException is neither an HTTP nor an I/O failure, so it goes to the
        // generic slot.
        assertTrue(handler.handle(new IllegalStateException()));

        // One entry per failure, in call order: each failure reached exactly one handler.
        assertEquals("[notFound:404, anyStatus:401, network:io, other:generic]", calls.toString());
    }

    @Test
    public void anEmptySlotFallsToTheFallbackAndOtherwiseNothingHandlesIt() {
        ErrorHandler bare = new ErrorHandler();
        // With every slot empty and no fallback, both an HTTP and an I/O failure return false and
        // log nothing.
        assertFalse(bare.handle(http(500)));
        assertFalse(bare.handle(new IOException()));

        bare.fallback = new Recorder("fallback", true);
        assertTrue(bare.handle(http(500)));
        assertTrue(bare.handle(new IOException()));
        // A RuntimeException takes the generic path, and the fallback answers for it too.
        assertTrue(bare.handle(new RuntimeException()));
        assertEquals("[fallback:500, fallback:io, fallback:generic]", calls.toString());
    }
}
