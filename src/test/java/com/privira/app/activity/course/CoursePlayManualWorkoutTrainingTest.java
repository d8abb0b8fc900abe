package com.privira.app.activity.course;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.CourseDetailSingleActivity;
import com.privira.app.course.CourseManager;
import com.privira.app.course.CourseTestRx;
import com.privira.app.service.course.OrderService;
import com.privira.app.shop.MallTestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;


import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Training job 1: a manual workout from the stub (crunches, a 20 s rest, a plank) played on its
 * player with the order service the player starts: each set is started and completed from the
 * action button, its time is the service's stopwatch, pause and resume stop and go on with it, the
 * rest is skipped, and the last set's end completes the workout: the player closes, which stops the
 * service, and opens the finish screen, which saves the workout's progress on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayManualWorkoutTrainingTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    private static Intent nextStarted(Class<?> service) {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !started.getComponent().getClassName().equals(service.getName()));
        return started;
    }

    private static boolean sent(String action) {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> action.equals(intent.getAction()));
    }

    private static Intent nextStopped(Class<?> service) {
        Intent stopped;
        do {
            stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        } while (stopped != null && !stopped.getComponent().getClassName().equals(service.getName()));
        return stopped;
    }

    @Test
    public void playsTheSetsInOrderWithTheRestBetween() {
        String userId = MallTestSession.signIn(server);
        CourseTestRx.await(CourseManager.getInstance().subscribeCourse(
                CourseTestRx.await(CourseManager.getInstance().loadCourseDetail("suite-1")), null));
        CourseDetailSingleActivity detail = StartHarness.<CourseDetailSingleActivity>launch(
                CourseDetailSingleActivity.newIntent(RuntimeEnvironment.getApplication(), "suite-1")).get();
        assertTrue(StartHarness.pumpUntil(() -> ReflectionHelpers.getField(detail, "workouts") != null, 10000));
        StartHarness.tap(detail.findViewById(R.id.buttonStart));
        // The start button downloads the actions' videos first, then opens the player.
        assertTrue(StartHarness.pumpUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 10000));
        ActivityController<CoursePlayManualActivity> player = StartHarness.launch(StartHarness.nextStartedActivity());
        CoursePlayManualActivity play = player.get();
        Intent orderIntent = nextStarted(OrderService.class);
        Robolectric.buildService(OrderService.class, orderIntent).create().startCommand(0, 1).get();
        Button action = (Button) play.findViewById(R.id.btnAction);
        TextView name = (TextView) play.findViewById(R.id.currentWorkoutName);

        // First set, as the service announces it: 15 crunches, the rest and the plank next.
        assertTrue(StartHarness.pumpUntil(() -> sent("com.rjfitime.app.action.set.index.changed"), 5000));
        StartHarness.pump(50);
        assertEquals("开始", action.getText().toString());
        assertEquals("卷腹", name.getText().toString());
        assertEquals(play.getString(R.string.format_repeat_times, 15),
                ((TextView) play.findViewById(R.id.currentWorkoutSetType)).getText().toString());
        assertEquals("平板支撑", ((TextView) play.findViewById(R.id.nextWorkoutName)).getText().toString());
        assertEquals(play.getString(R.string.next_rest_time, 20),
                ((TextView) play.findViewById(R.id.nextWorkoutSetRest)).getText().toString());
        StartHarness.tap(action);
        assertEquals("完成", action.getText().toString());
        // The service's stopwatch times the set; its seconds show on the screen.
        assertTrue(StartHarness.pumpUntil(() -> "00:01".equals(play.workoutTime.getText().toString()), 5000));

        StartHarness.tap(play.findViewById(R.id.workout_media_switcher));
        StartHarness.pump(200);
        assertEquals(View.VISIBLE, play.coursePlayPauseView.getVisibility());
        String pausedAt = play.workoutTime.getText().toString();
        StartHarness.pump(1500);
        assertEquals(pausedAt, play.workoutTime.getText().toString());
        // Resuming counts 3-2-1 on the overlay first.
        StartHarness.tap(play.findViewById(R.id.readyView));
        assertEquals(3, play.coursePlayPauseView.getStatus());
        assertTrue(StartHarness.pumpUntil(() -> !pausedAt.equals(play.workoutTime.getText().toString()), 5000));

        // Done: the 20 s rest counts down, and skipping it brings the plank.
        StartHarness.tap(action);
        assertTrue(StartHarness.pumpUntil(() -> "跳过休息".equals(action.getText().toString()), 5000));
        assertTrue(StartHarness.pumpUntil(() -> "00:19".equals(play.workoutTime.getText().toString()), 5000));
        StartHarness.tap(action);
        assertTrue(StartHarness.pumpUntil(() -> "开始".equals(action.getText().toString()), 5000));
        assertEquals("平板支撑", name.getText().toString());
        assertEquals(2, play.currentIndex);
        assertEquals(View.INVISIBLE, play.findViewById(R.id.next_workoutset).getVisibility());
        // The plank started and done: the service reports the whole workout complete, and the
        // player gives way to the finish screen.
        StartHarness.tap(action);
        StartHarness.tap(action);
        assertTrue(StartHarness.pumpUntil(play::isFinishing, 5000));
        player.pause().stop().destroy();
        assertEquals(orderIntent.getComponent(), nextStopped(OrderService.class).getComponent());
        CourseTestRx.assertFinishSaves(server, play, userId, "suite-1", "suite-1-w1");
    }
}
