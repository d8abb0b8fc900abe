/*
 * Covers two course flows against the shared stub server. The first subscribes to a suite course,
 * hands its played first workout to the finish screen, waits until the locally cached progress has
 * moved its current index to 1, then opens the progress screen and checks that its detail fragment
 * is at index 1 with at least one completion counted for the first workout. The second subscribes
 * to a schedule course, attaches the course tab to a bare host activity, waits until the tab's
 * header calendar holds the course, and reads the calendar's day status for today and the next two
 * days.
 */
package com.privira.app.fragment.course;

import android.support.v4.app.Fragment;

import com.privira.app.StartHarness;
import com.privira.app.activity.checkin.TrainFinishActivity;
import com.privira.app.activity.course.CourseProgressActivity;
import com.privira.app.course.CourseCalendar;
import com.privira.app.course.CourseManager;
import com.privira.app.course.CourseTestRx;
import com.privira.app.course.loader.ProgressCache;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.entity.course.extra.BasicCourseModel;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.shop.MallTestSession;
import com.privira.app.util.DateUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Courses job 5: after a workout of a course is finished (the finish screen saves it), the course's
 * progress screen opens at the next workout with the finish counted; and the course tab's calendar
 * lays out a subscribed schedule from its start day.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseProgressCalendarCoursesTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    @Test
    public void progressScreenOpensAtTheWorkoutAfterTheFinishedOne() {
        MallTestSession.signIn(server);
        CourseManager manager = CourseManager.getInstance();
        CourseEntity suite = CourseTestRx.await(manager.loadCourseDetail("suite-1"));
        CourseTestRx.await(manager.subscribeCourse(suite, null));

        // Describes the first workout of suite-1 as the finish screen would receive it from the
        // player.
        BasicCourseModel played = new BasicCourseModel();
        played.setmCourseId("suite-1");
        played.setmWorkoutId("suite-1-w1");
        played.setmCourseType("suite");
        played.setCourseName("腹肌三周");
        // The player hands the played workout to the finish screen, which saves it.
        BaseActivity player = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // start only records an intent on the host; launching that intent on the next line is what
        // runs the finish screen and its save.
        TrainFinishActivity.start(player, played, 95f, 1);
        StartHarness.launch(StartHarness.nextStartedActivity());
        // Polls the progress cache rather than the server: index 1 means the finish of workout 0
        // has been applied locally.
        assertTrue(StartHarness.pumpUntil(() -> {
            CourseProgressEntity progress = ProgressCache.findCourseProgress("suite-1");
            return progress != null && progress.getCurrentIndex() == 1;
        }, 15000));

        CourseProgressActivity screen = StartHarness.<CourseProgressActivity>launch(
                CourseProgressActivity.newIntent(RuntimeEnvironment.getApplication(), suite, 0)).get();
        CourseDetailFragment detail = null;
        // Found by type among all attached fragments rather than by container id; if several
        // matched, the last one would be kept.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CourseDetailFragment) {
                detail = (CourseDetailFragment) fragment;
            }
        }
        // Copied into an effectively final variable so the lambda below can read it.
        CourseDetailFragment progress = detail;
        assertTrue(StartHarness.pumpUntil(() -> progress.courseProgress != null && progress.statistics.size() == 3, 15000));
        assertEquals(1, progress.currentIndex);
        assertEquals("suite-1-w1", progress.statistics.get(0).workoutId());
        // At least one rather than exactly one, since the shared server may already hold
        // completions from other tests.
        assertTrue(progress.statistics.get(0).completedUserCount() >= 1);
    }

    @Test
    public void courseTabCalendarLaysOutTheSubscribedSchedule() {
        MallTestSession.signIn(server);
        CourseManager manager = CourseManager.getInstance();
        CourseEntity schedule = CourseTestRx.await(manager.loadCourseDetail("schedule-1"));
        CourseTestRx.await(manager.subscribeCourse(schedule, null));

        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        CourseHomeFragment home = new CourseHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The tab fills its calendar asynchronously, and the calendar's course stays null until
        // the subscribed progress has loaded.
        assertTrue(StartHarness.pumpUntil(() -> home.headerViewHolder.progressData.course != null, 15000));

        CourseCalendar calendar = home.headerViewHolder.progressData;
        assertEquals("schedule-1", calendar.course.id());
        Calendar day = DateUtils.today();
        // Subscribed today: the first workout is due today, the rest day follows, then workout 3.
        assertEquals(4, calendar.getDayStatus(day.getTime()).state);
        // workoutIndex is zero-based: index 0 today and index 2 two days later.
        assertEquals(0, calendar.getDayStatus(day.getTime()).workoutIndex);
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(1, calendar.getDayStatus(day.getTime()).state);
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(2, calendar.getDayStatus(day.getTime()).workoutIndex);
        // An identity check: the day view adapter must hold the very calendar object the header
        // uses, not an equal copy.
        assertTrue(home.headerViewHolder.dayViewAdapter.schedule == calendar);
    }
}
