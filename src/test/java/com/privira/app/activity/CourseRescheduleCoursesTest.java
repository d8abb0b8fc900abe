/*
 * Subscribes the signed-in user to schedule-1 with a start 60 days back, using CourseManager calls
 * awaited through CourseTestRx. It then runs the CustomizedCourseActivity wizard and checks the
 * server's course_progress row. The wizard is driven by taps: gender, next, the stay_purpose
 * choice, next. The wizard finishes after the schedule is posted. The new start time must differ
 * from the one recorded before and fall on the day held in the wizard's params.
 */
package com.privira.app.activity;

import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.course.CourseManager;
import com.privira.app.course.CourseTestRx;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.extra.SubscribeCourseRequestBody;
import com.privira.app.shop.MallTestSession;
import com.privira.app.util.DateUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * Courses job 4, reschedule: the wizard opened for the current schedule course (as the course
 * tab's "start next training" does) keeps its purpose ("reinforce"), posts the schedule and
 * subscribes the course again from the first free day, which the server stores.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseRescheduleCoursesTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    /**
     * Scans the user's course_progress rows for the schedule-1 row, returning null when there is
     * none.
     */
    private static Map<String, Object> progressOnServer(String userId) {
        for (Map<String, Object> row : server.store.table("course_progress").where("userId", userId)) {
            if ("schedule-1".equals(row.get("courseId"))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void reinforceResubscribesFromTheChosenDay() {
        String userId = MallTestSession.signIn(server);
        CourseManager manager = CourseManager.getInstance();
        CourseEntity course = CourseTestRx.await(manager.loadCourseDetail("schedule-1"));
        Calendar started = DateUtils.today();
        started.add(Calendar.DATE, -60);
        // A start 60 days before today gives an old start time that the resubscription must
        // replace; it is read on the next line for the comparison.
        CourseTestRx.await(manager.subscribeCourse(course, new SubscribeCourseRequestBody(started.getTime(), null, DateUtils.now(), 0)));
        Object oldStart = progressOnServer(userId).get("startTime");

        CustomizedCourseActivity wizard = StartHarness.<CustomizedCourseActivity>launch(
                CustomizedCourseActivity.createIntent(RuntimeEnvironment.getApplication(), 2)).get();
        // Pages: gender (the profile has none), then the "continue" choices built from the course.
        assertTrue(StartHarness.pumpUntil(() -> wizard.adapter.getCount() == 2, 10000));
        // The date is read from the wizard's params before any tap; the reloaded progress must
        // start on that same day.
        Date chosen = (Date) wizard.params.get("date");
        StartHarness.tap(wizard.findViewById(R.id.male_sex));
        StartHarness.tap(wizard.nextButton);
        StartHarness.pump(100);
        // The choices are children of the second page's radio group, each tagged with a
        // SelectableItem; the loop keeps the child whose value is stay_purpose. If none matches,
        // reinforce stays null and the tap throws.
        ViewGroup choices = (ViewGroup) wizard.items.get(1).getView().findViewById(R.id.radioGroup);
        View reinforce = null;
        for (int i = 0; i < choices.getChildCount(); i++) {
            if ("stay_purpose".equals(((com.privira.app.fragment.course.customized.SelectableFragment.SelectableItem)
                    choices.getChildAt(i).getTag()).value)) {
                reinforce = choices.getChildAt(i);
            }
        }
        StartHarness.tap(reinforce);
        StartHarness.tap(wizard.nextButton);
        // Waits until the wizard finishes, which it does after posting the schedule.
        assertTrue(StartHarness.pumpUntil(wizard::isFinishing, 10000));

        Map<String, Object> progress = progressOnServer(userId);
        assertTrue(!oldStart.equals(progress.get("startTime")));
        CourseEntity reloaded = CourseTestRx.await(manager.loadCourseWithProgress("schedule-1"));
        // isSameDay compares by calendar day, so a time-of-day difference between the chosen date
        // and the stored start does not fail the check.
        assertTrue(DateUtils.isSameDay(chosen, reloaded.courseProgress().startTime()));
    }
}
