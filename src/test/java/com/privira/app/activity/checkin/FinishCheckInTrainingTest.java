/*
 * Signs in on the shared stub server, loads courses through CourseManager while waiting on each
 * call with CourseTestRx, then opens the two finish screens and presses check-in. The star plan
 * screen is started with a course, a progress and a day index; the test checks its day label, the
 * album intent and the MediaTransmission it carries, and that an OK result from the album finishes
 * the screen with OK. The single-course screen is started through TrainFinishActivity.start from a
 * bare activity, and the test waits for the progress the server saved before checking the album's
 * transmission.
 */
package com.privira.app.activity.checkin;

import android.app.Activity;
import android.content.Intent;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.LocalAlbumActivity;
import com.privira.app.activity.StarPlanFinishTrainActivity;
import com.privira.app.course.CourseManager;
import com.privira.app.course.CourseTestRx;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.entity.course.extra.BasicCourseModel;
import com.privira.app.entity.extra.MediaTransmission;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.shop.MallTestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Date;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Training job 3, the finish screens' check-in: it opens the album with the course and the saved
 * progress to check in with, and a check-in made there closes the finish screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FinishCheckInTrainingTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    @Test
    public void starPlanFinishOffersCheckIn() {
        MallTestSession.signIn(server);
        // await waits for the result, so the course is fully loaded before the screen is built.
        CourseEntity plan = CourseTestRx.await(CourseManager.getInstance().loadCourseDetail("plan-1"));
        WorkoutProgressEntity done = new WorkoutProgressEntity();
        done.setCourseId("plan-1");
        // One repetition counts as done, which the transmission is checked for below.
        done.setRealCount(1);
        done.setTimestamp(new Date());
        // As the star plan's day screen opens it once the day's workout is saved (day index 2).
        StarPlanFinishTrainActivity finish = StartHarness.<StarPlanFinishTrainActivity>launch(
                StarPlanFinishTrainActivity.newIntent(RuntimeEnvironment.getApplication(), plan, done, 2)).get();
        // Day index 2 shows as day 3 in the label.
        assertEquals("明星计划 第 3 天完成", finish.trainingDay.getText().toString());

        StartHarness.tap(finish.findViewById(R.id.toCheckInTraining));
        // The click binding takes clicks again once the main thread has run on.
        StartHarness.pump(10);
        // The album is started for a result, so it is read from the shadow's queue of activities
        // started for results.
        ShadowActivity.IntentForResult album = shadowOf(finish).getNextStartedActivityForResult();
        assertEquals(LocalAlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        MediaTransmission checkIn = album.intent.getParcelableExtra(BaseAddTagActivity.EXTRA_TRANSMISSION);
        assertEquals("plan-1", checkIn.getDataId());
        // The from-type differs between the two finish screens: 65282 here, 65283 in the next
        // test.
        assertEquals(65282, checkIn.getFromType());
        assertEquals(1, checkIn.getWorkoutProgress().realCount());

        // Passing RESULT_OK back as the album's answer makes the finish screen finish and hand
        // RESULT_OK to its own caller.
        shadowOf(finish).receiveResult(album.intent, Activity.RESULT_OK, null);
        assertTrue(finish.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(finish).getResultCode());
    }

    @Test
    public void courseFinishChecksInWithTheSavedProgress() {
        MallTestSession.signIn(server);
        CourseEntity single = CourseTestRx.await(CourseManager.getInstance().loadCourseDetail("single-1"));
        // The course is subscribed on the server before the finish screen is opened.
        CourseTestRx.await(CourseManager.getInstance().subscribeCourse(single, null));
        BasicCourseModel played = new BasicCourseModel();
        played.setmCourseId("single-1");
        played.setmWorkoutId(single.workouts().get(0).id());
        played.setmCourseType("single");
        played.setCourseName("燃脂入门");
        // A plain BaseActivity is enough to call start from; the intent it starts is then taken
        // from the harness.
        BaseActivity player = Robolectric.buildActivity(BaseActivity.class).setup().get();
        TrainFinishActivity.start(player, played, 60f, 1);
        Intent opened = StartHarness.nextStartedActivity();
        TrainFinishActivity finish = StartHarness.<TrainFinishActivity>launch(opened).get();
        // Check-in carries the progress once the server has saved it.
        assertTrue(StartHarness.pumpUntil(() -> finish.workoutProgress != null, 15000));
        StartHarness.tap(finish.findViewById(R.id.toCheckInTraining));
        // The same short pump as in the first test, so the check-in tap has taken effect.
        StartHarness.pump(10);
        Intent album = StartHarness.nextStartedActivity();
        assertEquals(LocalAlbumActivity.class.getName(), album.getComponent().getClassName());
        MediaTransmission checkIn = album.getParcelableExtra(BaseAddTagActivity.EXTRA_TRANSMISSION);
        assertEquals("single-1", checkIn.getDataId());
        assertEquals(65283, checkIn.getFromType());
        // The progress carries the id of the first workout, the one set on the played model.
        assertEquals(single.workouts().get(0).id(), checkIn.getWorkoutProgress().workoutId());
    }
}
