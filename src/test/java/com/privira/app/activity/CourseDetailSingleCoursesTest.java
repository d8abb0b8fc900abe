package com.privira.app.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.shop.MallTestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Courses job 3: a course's detail opens from its id and shows the course with its workouts; with
 * their statistics, the actions of the current workout, down to the last (a rest between is no
 * row). An unsubscribed schedule's detail shows its workouts without a calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailSingleCoursesTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    @Test
    public void detailLoadsTheCourseAndItsWorkouts() {
        MallTestSession.signIn(server);
        CourseDetailSingleActivity detail = StartHarness.<CourseDetailSingleActivity>launch(
                CourseDetailSingleActivity.newIntent(RuntimeEnvironment.getApplication(), "suite-1")).get();
        assertTrue(StartHarness.pumpUntil(() -> detail.course != null && detail.workouts != null, 10000));
        assertEquals("腹肌三周", detail.course.name());
        assertEquals(3, detail.workouts.size());
        assertEquals("suite-1-w1", detail.workouts.get(0).id());
        // The header's coach row opens the coach's page.
        assertTrue(StartHarness.pumpUntil(() -> detail.getRecyclerView().findViewHolderForAdapterPosition(0) != null, 10000));
        StartHarness.tap(detail.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.go_profile));
        assertEquals(ProfileActivity.class.getName(), StartHarness.nextStartedActivity().getComponent().getClassName());

        // The first workout: 卷腹, a rest, 平板支撑; the list holds the header and the two actions.
        assertTrue(StartHarness.pumpUntil(detail::hasWorkoutDetail, 10000));
        RecyclerView list = detail.getRecyclerView();
        assertEquals(3, list.getAdapter().getItemCount());
        list.scrollToPosition(2);
        StartHarness.pump(50);
        assertEquals("平板支撑", ((TextView) list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.action_name)).getText().toString());
    }

    @Test
    public void unsubscribedScheduleDetailOpens() {
        MallTestSession.signIn(server);
        CourseDetailSingleActivity detail = StartHarness.<CourseDetailSingleActivity>launch(
                CourseDetailSingleActivity.newIntent(RuntimeEnvironment.getApplication(), "schedule-1")).get();
        assertTrue(StartHarness.pumpUntil(() -> detail.isFinishing() || (detail.workouts != null && detail.hasWorkoutDetail()), 10000));
        assertFalse(detail.isFinishing());
        assertNull(detail.courseCalendar);
        // The first day's action under the header.
        assertEquals(2, detail.getAdapter().getItemCount());
    }
}
