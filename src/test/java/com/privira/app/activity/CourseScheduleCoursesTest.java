/*
 * Drives a subscribed schedule course end to end against the shared stub server. It signs in,
 * loads and subscribes the course through CourseManager, then opens the schedule screen and checks
 * the calendar, the workout list, the reminder switch and the exit menu. The helpers read the
 * stub's course_progress table directly, so each server check sits beside the manager's own
 * isSubscribed answer. The single test depends on order: the subscription must exist before the
 * screen opens, and the progress row must exist before the reminder poll reads a field from it.
 */
package com.privira.app.activity;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.course.CourseManager;
import com.privira.app.course.CourseTestRx;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.extra.SubscribeCourseRequestBody;
import com.privira.app.fragment.course.CourseHomeCoursesTest;
import com.privira.app.shop.MallTestSession;
import com.privira.app.util.DateUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Courses job 4: a subscribed schedule course shows today's workout on its schedule, and leaving
 * it from the schedule's menu (after a confirm) removes the subscription on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseScheduleCoursesTest {

    /**
     * Static, because the class-level setup assigns it and the static helpers read it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    /**
     * Returns the user's progress row for course id schedule-1, or null when there is none.
     */
    private static Map<String, Object> progressOnServer(String userId) {
        // Rows are filtered by user id first, so rows written for other sign-ins on the same
        // server never match.
        List<Map<String, Object>> rows = server.store.table("course_progress").where("userId", userId);
        for (Map<String, Object> row : rows) {
            if ("schedule-1".equals(row.get("courseId"))) {
                return row;
            }
        }
        return null;
    }

    /**
     * True exactly when a progress row exists, so unsubscribing must delete the row for the later
     * check to turn false.
     */
    private static boolean subscribedOnServer(String userId) {
        return progressOnServer(userId) != null;
    }

    @Test
    public void subscribedScheduleShowsTodayAndExitUnsubscribes() {
        String userId = MallTestSession.signIn(server);
        CourseManager manager = CourseManager.getInstance();
        // Waits on the load so that subscribeCourse gets the loaded entity rather than a pending
        // one.
        CourseEntity course = CourseTestRx.await(manager.loadCourseDetail("schedule-1"));
        // The start date is today, which is why today's calendar day maps to workout index 0
        // below.
        Date today = DateUtils.today().getTime();
        CourseTestRx.await(manager.subscribeCourse(course, new SubscribeCourseRequestBody(today, null, DateUtils.now(), 0)));
        assertTrue(subscribedOnServer(userId));
        assertTrue(manager.isSubscribed("schedule-1"));

        CourseScheduleActivity schedule = StartHarness.<CourseScheduleActivity>launch(
                CourseScheduleActivity.createIntent(RuntimeEnvironment.getApplication(), "schedule-1")).get();
        // The course loads asynchronously; pumpUntil runs the looper for up to 10000 ms and
        // returns false on timeout, so the assert fails instead of hanging.
        assertTrue(StartHarness.pumpUntil(() -> schedule.course != null, 10000));
        // A short extra pump lets the views bind after the course field is set.
        StartHarness.pump(100);
        // Started today: today's day is the first workout, and the join button is hidden.
        assertEquals(0, schedule.scheduleCalendar.getDayStatus(today).workoutIndex);
        // The stub's schedule-1 course carries three workouts.
        assertEquals(3, schedule.workouts.size());
        assertFalse(schedule.subscribeView.isShown());
        // The month's calendar shows all its weeks, down to the month's last day; the workouts follow it.
        Calendar last = DateUtils.today();
        // Moves today's copy to the month's last day, for example day 30 in a 30-day month;
        // getActualMaximum accounts for month length and leap years.
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        assertTrue(CourseHomeCoursesTest.dayCell((ViewGroup) schedule.findViewById(R.id.calendarView), last.getTime())
                .getGlobalVisibleRect(new Rect()));
        // Position 1 is the first row after the header; scrolling back to 0 afterwards keeps the
        // header bound for the reminder steps.
        schedule.getRecyclerView().scrollToPosition(1);
        StartHarness.pump(100);
        assertTrue(StartHarness.visibleTexts(schedule).contains(schedule.workouts.get(0).name()));
        schedule.getRecyclerView().scrollToPosition(0);
        StartHarness.pump(100);

        // Turning the reminder on shows its time row and sends the time with the progress; the row opens the picker.
        View header = schedule.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
        StartHarness.tap(header.findViewById(R.id.switchButton));
        // The switch sends the progress with a notification time, so the server row is polled
        // until that field appears.
        assertTrue(StartHarness.pumpUntil(() -> progressOnServer(userId).get("notificationTime") != null, 10000));
        // Advances the scheduler so work queued by the switch runs before the time row is tapped.
        StartHarness.advance(400);
        StartHarness.tap(header.findViewById(R.id.layoutDate));
        // Runs the pending dialog-fragment transaction now, so the lookup by tag can find the
        // picker.
        schedule.getFragmentManager().executePendingTransactions();
        assertTrue(schedule.getFragmentManager().findFragmentByTag("time_picker") != null);

        // Calls the menu handler directly with a fake item instead of opening the options menu.
        schedule.onOptionsItemSelected(new RoboMenuItem(R.id.menu_exit_participate_plan));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // While the confirm dialog is showing, the subscription is still on the server; nothing is
        // removed before the positive button.
        assertTrue(subscribedOnServer(userId));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server and manager checks that follow assume the removal is done by the time the
        // screen is finishing.
        assertTrue(StartHarness.pumpUntil(schedule::isFinishing, 10000));
        assertFalse(subscribedOnServer(userId));
        assertFalse(manager.isSubscribed("schedule-1"));
    }
}
