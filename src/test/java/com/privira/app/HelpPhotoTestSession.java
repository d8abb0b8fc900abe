package com.privira.app;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test set-up of the help and photo tests: the shared stub server, the RoboSpice services wired as
 * a device binds them, and a signed-in user of the server.
 */
public final class HelpPhotoTestSession {

    public final StubServer server;
    public final String userId;

    private HelpPhotoTestSession(StubServer server, String userId) {
        this.server = server;
        this.userId = userId;
    }

    /** A new user with a profile on the shared server, signed in in the app. */
    public static HelpPhotoTestSession signIn(String name) throws IOException {
        StubServer server = StubServer.shared();
        forgetLastClick();
        return new HelpPhotoTestSession(server, com.privira.app.community.CommunityTestSession.signIn(server, name));
    }

    /**
     * The app's double-tap guard (ClickThrottle) keeps the last tap's wall-clock time in a static
     * field, which outlives a test in this JVM: a first tap of the next test within two seconds
     * would be dropped. Forget it, as a new process would.
     */
    private static void forgetLastClick() {
        try {
            java.lang.reflect.Field last = com.privira.app.util.ClickThrottle.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pumps the main looper until the activity shows the text; false after ten seconds. */
    public static boolean showsText(final Activity activity, final String text) {
        return waitFor(() -> StartHarness.visibleTexts(activity).contains(text));
    }

    /**
     * Pumps the main looper until the condition holds, for at most about ten seconds of real time.
     * (A request thread may interrupt the test thread; the interrupt is cleared so the waits last.)
     */
    public static boolean waitFor(Callable<Boolean> condition) {
        for (int i = 0; i < 1000; i++) {
            // The looper's clock moves on too, so layout passes and delayed posts run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return true;
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Waits real time (Thread.sleep is Robolectric's clock in this sandbox) while the
            // requests run on their threads.
            Thread.interrupted();
            try {
                new CountDownLatch(1).await(10, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.interrupted();
            }
        }
        return false;
    }

    /** The texts the activity shows. */
    public static List<String> texts(Activity activity) {
        return StartHarness.visibleTexts(activity);
    }

    /**
     * Clicks the nearest clickable view holding the shown text, or else the clickable view of the
     * list row it is in; false when none shows it.
     */
    public static boolean clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) {
            if (view.getParent() instanceof android.support.v7.widget.RecyclerView) {
                view = findClickable(view);
                break;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null && view.performClick();
    }

    private static View findClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
