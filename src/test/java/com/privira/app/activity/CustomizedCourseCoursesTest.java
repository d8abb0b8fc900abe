package com.privira.app.activity;

import android.content.Intent;

import com.privira.app.HelpPhotoTestSession;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.course.CourseManager;
import com.privira.app.shop.MallTestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Courses job 7: the customizing wizard, opened from the course tab's board of a user without a
 * schedule, holds Next back on a page left empty (the gender of a profile without one), sends the
 * answers for a schedule course, and the course it gets back is subscribed from the date chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomizedCourseCoursesTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    @Test
    public void answersBringACourseThatGetsSubscribed() {
        String userId = MallTestSession.signIn(server);
        // The course tab's board of a user without a schedule opens the wizard for a schedule course.
        NewMainActivity main = StartHarness.<NewMainActivity>launch(
                NewMainActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).get();
        assertTrue(StartHarness.pumpUntil(() -> StartHarness.visibleTexts(main).contains("开始定制"), 10000));
        assertTrue(HelpPhotoTestSession.clickText(main, "开始定制"));
        CustomizedCourseActivity wizard = StartHarness.<CustomizedCourseActivity>launch(StartHarness.nextStartedActivity()).get();
        StartHarness.pump(100);
        // Pages: gender (the profile has none), purpose, level, start date.
        assertEquals(4, wizard.adapter.getCount());
        // The gender page, unanswered: Next is held back (the pages after it come answered).
        assertEquals(0, wizard.viewPager.getCurrentItem());
        assertFalse(wizard.nextButton.isEnabled());

        StartHarness.tap(wizard.findViewById(R.id.male_sex));
        assertTrue(wizard.nextButton.isEnabled());
        for (int page = 1; page < 4; page++) {
            StartHarness.tap(wizard.nextButton);
            StartHarness.pump(50);
            assertEquals(page, wizard.viewPager.getCurrentItem());
            // Purpose and level come preselected from the profile, the date from its wheel.
            assertTrue("page " + page, wizard.nextButton.isEnabled());
        }
        StartHarness.tap(wizard.nextButton);
        assertEquals("male", wizard.params.get("gender"));
        assertEquals("1", wizard.params.get("purpose"));
        assertEquals("1", wizard.params.get("lever"));
        assertNotNull(wizard.params.get("date"));

        CustomizedCourseEndActivity end = StartHarness.<CustomizedCourseEndActivity>launch(StartHarness.nextStartedActivity()).get();
        StartHarness.tap(end.findViewById(R.id.viewCourseDetail));
        Intent scheduleIntent = StartHarness.nextStartedActivity();
        CourseScheduleActivity schedule = StartHarness.<CourseScheduleActivity>launch(scheduleIntent).get();
        assertTrue(StartHarness.pumpUntil(() -> schedule.course != null, 10000));
        assertEquals("schedule-1", schedule.course.id());

        StartHarness.tap(schedule.subscribeView);
        assertTrue(StartHarness.pumpUntil(schedule::isFinishing, 10000));
        assertTrue(CourseManager.getInstance().isSubscribed("schedule-1"));
        Map<String, Object> progress = null;
        for (Map<String, Object> row : server.store.table("course_progress").where("userId", userId)) {
            if ("schedule-1".equals(row.get("courseId"))) {
                progress = row;
            }
        }
        assertNotNull(progress);
    }
}
