package com.privira.app;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host side of running the app under Robolectric: the stub server, the RoboSpice services that a
 * real device would bind, and a main looper that is pumped while requests run on their threads.
 */
public final class StartHarness {

    /** The app's RoboSpice services (bound by SpiceManager through bindService). */
    private static final String[] SPICE_SERVICES = {
            "com.privira.app.service.FitTimeService",
            "com.privira.app.service.BitmapService",
            "com.privira.app.service.share.OpenPlatformService",
            "com.privira.app.share.OpenPlatformService",
    };

    private StartHarness() {
    }

    /**
     * The stub server every base URL of the app points at: the one shared server of the JVM (the
     * app keeps its service clients, built for the first base URL, for the life of the process).
     */
    public static StubServer startServer() throws IOException {
        return StubServer.shared();
    }

    /**
     * Per test (in @Before): wires the RoboSpice services for the test's Application. (The app's
     * own singletons, such as the credential store, live for the JVM like in one app process.)
     */
    public static void setUpApp() {
        wireSpiceServices();
    }

    /**
     * Under Robolectric a bindService call connects only to a service registered for its intent:
     * create each RoboSpice service and register its binder, as the system would.
     */
    public static void wireSpiceServices() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        for (String name : SPICE_SERVICES) {
            Class<? extends Service> type;
            try {
                type = Class.forName(name).asSubclass(Service.class);
            } catch (ClassNotFoundException e) {
                continue;
            }
            Intent intent = new Intent(app, type);
            Service service = Robolectric.buildService(type, intent).create().get();
            IBinder binder = service.onBind(intent);
            shadowApp.setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), binder);
        }
    }

    /**
     * Runs the main looper for about the given real time, so replies of requests running on other
     * threads are delivered. (Counted in sleeps: in instrumented code System.currentTimeMillis() is
     * Robolectric's paused clock.)
     */
    public static void pump(long millis) {
        for (long waited = 0; waited <= millis; waited += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    /** Pumps the main looper until the condition holds; false when it did not within the timeout. */
    public static boolean pumpUntil(Callable<Boolean> condition, long timeoutMillis) {
        for (long waited = 0; ; waited += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return true;
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            if (waited > timeoutMillis) {
                return false;
            }
            sleep(10);
        }
    }

    /** Moves the main looper's clock on, running what falls due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Launcher → splash → the welcome pages' last 立即体验 → the main tabs, as a new user starts. */
    public static com.privira.app.activity.NewMainActivity startFromLauncher() {
        ActivityController<com.privira.app.activity.SplashActivity> splash =
                Robolectric.buildActivity(com.privira.app.activity.SplashActivity.class).setup();
        splash.windowFocusChanged(true);
        advance(1100);
        Activity welcome = launch(nextStartedActivity()).get();
        ((android.support.v4.view.ViewPager) welcome.findViewById(com.privira.app.R.id.viewpager)).setCurrentItem(3, false);
        pump(100);
        tap(welcome.findViewById(com.privira.app.R.id.viewpager).findViewById(com.privira.app.R.id.buttonStart));
        return StartHarness.<com.privira.app.activity.NewMainActivity>launch(nextStartedActivity()).get();
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a control as a user can: it must be shown and laid out with a size first. */
    public static boolean tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not visible to tap: " + view + " " + view.getWidth() + "x" + view.getHeight());
        }
        return view.performClick();
    }

    /** The latest framework alert dialog on screen that is not a progress dialog, or null. */
    public static android.app.AlertDialog shownAlert() {
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && !(dialog instanceof android.app.ProgressDialog) ? dialog : null;
    }

    /** Texts of the shown TextViews (and hints of empty EditTexts) of an activity, top to bottom. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views and views laid out off the screen (other pages of a pager) are not shown.
        if (view.getVisibility() != View.VISIBLE
                || (view.getWidth() > 0 && !view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if ((text == null || text.length() == 0) && view instanceof EditText) {
                text = textView.getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
