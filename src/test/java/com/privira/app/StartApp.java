package com.privira.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The README's start command: starts the stub server, points the app at it, then starts the
 * application and the manifest's launcher activity under Robolectric and follows the screens it
 * opens by itself, printing each screen reached with its visible texts.
 *
 * Run with `mvn test -Dtest=StartApp`, or as a program (main) on the test class path.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Screens the app opens on its own, without a tap; more would mean a loop. */
    private static final int MAX_SCREENS = 5;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void startTheApp() throws Exception {
        StubServer server = StartHarness.startServer();
        server.verbose = Boolean.getBoolean("start.verbose");
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Stub server: " + server.url());
        System.out.println("Application: " + app.getClass().getName());
        StartHarness.setUpApp();

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest declares no launcher activity");
        }
        Activity shown = null;
        for (int screen = 0; intent != null && screen < MAX_SCREENS; screen++) {
            ActivityController<Activity> controller = StartHarness.launch(intent);
            controller.windowFocusChanged(true);
            shown = controller.get();
            // Let the screen load and run its timers (the splash waits a second after focus).
            StartHarness.pump(500);
            StartHarness.advance(2500);
            StartHarness.pump(500);
            print(shown);
            intent = StartHarness.nextStartedActivity();
        }
        System.out.println("Reached: " + (shown == null ? "nothing" : shown.getClass().getName()));
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finished)" : ""));
        for (String text : StartHarness.visibleTexts(activity)) {
            System.out.println("    " + text);
        }
    }
}
