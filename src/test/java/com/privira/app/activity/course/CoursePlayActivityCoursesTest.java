/*
 * Drives CoursePlayActivity with a three-item media list and a course whose workout type picks the
 * hosted fragment. playIntent builds the intent for both tests, and pressBack opens the quit
 * dialog and returns it. The auto test follows the fragment's current Stopwatch through the
 * dialog: cancel must leave it running, while OK must freeze it, finish the screen and get a close
 * event into the stub server's statistics table. The manual test sends the set-index broadcast and
 * checks the shown set name.
 */
package com.privira.app.activity.course;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.extra.BasicCourseModel;
import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.stopwatch.Stopwatch;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import stubserver.StubServer;

import static com.privira.app.course.CourseTestRx.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Courses jobs 6 and 9, training job 1: the course player screen hosts the auto player fragment
 * (or, for other workouts, the workout fragment, whose receiver follows the order service's
 * broadcasts); back asks before quitting: "cancel" plays on, "OK" stops the stopwatch, reports the
 * leave as "close" and leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayActivityCoursesTest {

    /**
     * Shared across tests and started once per class. The close test reads its statistics table.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    @Before
    public void wireServices() {
        StartHarness.setUpApp();
    }

    private static Intent playIntent(String workoutType) {
        ArrayList<MediaItemModel> media = new ArrayList<>();
        // Items, at indices 0 to 2: a 30 s timed set, a 15 s rest, then a 12-repeat set.
        media.add(item("开合跳", "duration", 30, 0));
        // The first item's repId is set through reflection. That id is one part of the event
        // string the close test looks for.
        ReflectionHelpers.setField(media.get(0), "repId", "rep-7");
        media.add(item("休息", "relax", 15, 0));
        media.add(item("深蹲", "repeat", 0, 12));
        BasicCourseModel course = new BasicCourseModel();
        course.setmCourseId("course-7");
        course.setmWorkoutId("workout-7");
        course.setmWorkoutType(workoutType);
        return CoursePlayActivity.newIntent(RuntimeEnvironment.getApplication(), media, course);
    }

    private static AlertDialog pressBack(CoursePlayActivity play) {
        play.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the test unless back left a showing AlertDialog on top.
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    @Test
    public void backAsksAndCloseStopsReportsAndLeaves() {
        CoursePlayActivity play = StartHarness.<CoursePlayActivity>launch(playIntent(WorkoutEntity.TYPE_AUTO)).get();
        Object fragment = play.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("开合跳", ((TextView) play.findViewById(R.id.current_workoutset_detail)).getText().toString());
        // The set's voices end and the ready countdown's stopwatch runs.
        assertTrue(StartHarness.pumpUntil(() -> ReflectionHelpers.getField(fragment, "currentSoundTask") != null
                && ((Stopwatch) ReflectionHelpers.getField(fragment, "currentSoundTask")).elapsedMillis < 3000, 5000));
        Stopwatch stopwatch = ReflectionHelpers.getField(fragment, "currentSoundTask");

        AlertDialog dialog = pressBack(play);
        // Negative is cancel: the dialog goes, the screen stays, and the stopwatch must move again
        // within 3 s.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StartHarness.pump(50);
        assertFalse(dialog.isShowing());
        assertFalse(play.isFinishing());
        int elapsed = stopwatch.elapsedMillis;
        assertTrue(StartHarness.pumpUntil(() -> stopwatch.elapsedMillis != elapsed, 3000));

        pressBack(play).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartHarness.pump(50);
        assertTrue(play.isFinishing());
        int stoppedAt = stopwatch.elapsedMillis;
        // After OK, 400 ms of pumping must not change the stopwatch, so the stopwatch was stopped
        // and not only the screen closed.
        StartHarness.pump(400);
        assertEquals(stoppedAt, stopwatch.elapsedMillis);
        // The report reaches the stub server asynchronously, so the statistics table is polled for
        // a row whose event names the course, workout and rep ids and the word close.
        assertTrue(StartHarness.pumpUntil(() -> server.store.table("statistics").all().stream().anyMatch(row ->
                row.get("event").toString().contains("course-7-workout-7-1-rep-7")
                        && row.get("event").toString().contains("close")), 10000));
    }

    @Test
    public void workoutFragmentFollowsTheOrderServiceIndex() {
        CoursePlayActivity play = StartHarness.<CoursePlayActivity>launch(playIntent(WorkoutEntity.TYPE_MANUAL)).get();
        TextView name = play.findViewById(R.id.current_workoutset_name);
        assertEquals("开合跳", name.getText().toString());

        // Index 2 points at the third media item, so once the broadcast is delivered the name
        // switches from the first set's 开合跳 to 深蹲.
        Intent changed = new Intent("com.rjfitime.app.action.set.index.changed");
        changed.putExtra("com.privira.app.set.index", 2);
        changed.putExtra("com.privira.app.has.played.set.count", 1);
        play.sendBroadcast(changed);
        StartHarness.pump(50);
        assertEquals("深蹲", name.getText().toString());
    }
}
