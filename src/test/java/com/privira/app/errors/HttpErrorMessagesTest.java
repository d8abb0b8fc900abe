/*
 * Checks the toast that RequestCallback shows when its observable fails: 401 and 500 each get
 * their own string, while 404, an IOException and an IllegalArgumentException all get the general
 * one. shownFor clears earlier toasts, subscribes a callback to an erroring Observable, runs the
 * main looper, and returns the latest toast. setUp first makes sure the application's static
 * context is set.
 */
package com.privira.app.errors;

import android.app.Application;

import com.privira.app.R;
import com.privira.app.foundation.FitTimeApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What a failed request shows through RequestCallback's default HttpErrorHandler. */
@RunWith(RobolectricTestRunner.class)
public class HttpErrorMessagesTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The app's start sets this context; a test started without it sets it the same way.
        if (FitTimeApplication.getContext() == null) {
            // The private static field is written by reflection; the null receiver works because
            // the field is static.
            Field context = FitTimeApplication.class.getDeclaredField("context");
            context.setAccessible(true);
            context.set(null, app);
        }
    }

    private static final class Callback extends RequestCallback<Object> {
        /**
         * Set in onFinish so the test can confirm the callback completed after the error.
         */
        boolean finished;

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    private String shownFor(Throwable error) {
        // Clears earlier toasts, so a missing toast reads as null rather than as the previous
        // message.
        ShadowToast.reset();
        Callback callback = new Callback();
        Observable.error(error).subscribe(callback);
        // Runs the tasks posted to the main looper before the flags and the toast are read.
        ShadowLooper.idleMainLooper();
        assertTrue(callback.finished);
        // The callback must both finish and record that it failed.
        assertTrue(callback.hasError());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachFailureShowsItsMessage() {
        assertEquals(app.getString(R.string.error_http_unauthorized), shownFor(ErrorHandlerTest.http(401)));
        assertEquals(app.getString(R.string.error_http_internal_server_error), shownFor(ErrorHandlerTest.http(500)));
        // A status, network failure or other error with no message of its own gets the general one.
        String general = app.getString(R.string.unsubscribe_course_failure);
        assertEquals(general, shownFor(ErrorHandlerTest.http(404)));
        assertEquals(general, shownFor(new IOException("offline")));
        assertEquals(general, shownFor(new IllegalArgumentException()));
    }
}
