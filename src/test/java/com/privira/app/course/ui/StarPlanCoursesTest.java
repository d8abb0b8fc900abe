package com.privira.app.course.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.NewMainActivity;
import com.privira.app.activity.course.StarPlanCoursePlayActivity;
import com.privira.app.course.CourseManager;
import com.privira.app.course.CourseTestRx;
import com.privira.app.shop.MallTestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Courses job 8: the star plan, opened from the course market's entry (from the courses tab's
 * header), opens on its course page (StarPlanCourseFragment_) with the plan's periods; for a
 * subscriber "start training" opens the period page, a period its week page,
 * a day of it the day page, and a set of the day the plan's player at that set, playing the
 * action's instruction video.
 */
@RunWith(RobolectricTestRunner.class)
public class StarPlanCoursesTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    @Test
    public void starPlanShowsTheCourseAndItsPeriods() {
        MallTestSession.signIn(server);
        CourseTestRx.await(CourseManager.getInstance().subscribeCourse(
                CourseTestRx.await(CourseManager.getInstance().loadCourseDetail("plan-1")), null));
        // The courses tab's header opens the course market, whose star plan entry asks the server
        // for the star plan and opens it.
        NewMainActivity main = StartHarness.<NewMainActivity>launch(
                NewMainActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).get();
        assertTrue(StartHarness.pumpUntil(() -> main.findViewById(R.id.layoutCourseStore) != null, 10000));
        StartHarness.tap(main.findViewById(R.id.layoutCourseStore));
        FragmentActivity market = StartHarness.<FragmentActivity>launch(StartHarness.nextStartedActivity()).get();
        RecyclerView marketList = (RecyclerView) market.findViewById(R.id.list);
        assertTrue(StartHarness.pumpUntil(() -> marketList.findViewHolderForAdapterPosition(0) != null, 10000));
        StartHarness.tap(marketList.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(StartHarness.pumpUntil(() -> shadowOf(market).peekNextStartedActivity() != null, 10000));
        Intent opened = shadowOf(market).getNextStartedActivity();
        assertEquals(StarPlanActivity_.class.getName(), opened.getComponent().getClassName());
        StarPlanActivity plan = StartHarness.<StarPlanActivity>launch(opened).get();
        Fragment fragment = plan.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof StarPlanCourseFragment_);
        StarPlanCourseFragment course = (StarPlanCourseFragment) fragment;
        assertTrue(StartHarness.pumpUntil(() -> course.course != null && course.periods != null, 10000));
        assertEquals("明星计划", course.course.name());
        assertEquals(2, course.periods.size());

        // "Start training" opens the period page, whose second period opens its week page.
        StartHarness.tap(course.actionButton);
        FragmentActivity periodScreen = StartHarness.<FragmentActivity>launch(shadowOf(plan).getNextStartedActivityForResult().intent).get();
        StarPlanPeriodFragment periods = (StarPlanPeriodFragment) periodScreen.getSupportFragmentManager().getFragments().get(0);
        assertTrue(StartHarness.pumpUntil(() -> periods.items.size() == 2, 10000));
        assertEquals(1, ((PeriodItem) periods.items.get(0)).totalCount);
        StartHarness.pump(50);
        StartHarness.tap(periods.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        FragmentActivity weekScreen = StartHarness.<FragmentActivity>launch(shadowOf(periodScreen).getNextStartedActivityForResult().intent).get();
        StarPlanWeekFragment week = (StarPlanWeekFragment) weekScreen.getSupportFragmentManager().getFragments().get(0);
        assertTrue(StartHarness.pumpUntil(() -> week.items.size() == 2, 10000));
        assertEquals(1, week.periodIndex);
        StartHarness.pump(50);
        StartHarness.tap(week.recyclerView.findViewHolderForAdapterPosition(1).itemView);

        FragmentActivity dayScreen = StartHarness.<FragmentActivity>launch(shadowOf(weekScreen).getNextStartedActivity()).get();
        StarPlanDayFragment day = (StarPlanDayFragment) dayScreen.getSupportFragmentManager().getFragments().get(0);
        assertTrue(StartHarness.pumpUntil(() -> setRow(day) >= 0, 10000));
        assertEquals(2, day.dayPosition);
        day.recyclerView.scrollToPosition(setRow(day));
        StartHarness.pump(50);
        StartHarness.tap(day.recyclerView.findViewHolderForAdapterPosition(setRow(day)).itemView.findViewById(R.id.viewVideo));
        Intent played = shadowOf(dayScreen).getNextStartedActivity();
        assertEquals(StarPlanCoursePlayActivity.class.getName(), played.getComponent().getClassName());
        StarPlanCoursePlayActivity player = StartHarness.<StarPlanCoursePlayActivity>launch(played).get();
        assertEquals("俯卧撑", ((TextView) player.findViewById(R.id.action_workoutset_name)).getText().toString());
        // The action's instruction video plays (without an address the player closes at once).
        assertFalse(player.isFinishing());
    }

    /** Row of the day's list that holds its (one) set, or -1. */
    private static int setRow(StarPlanDayFragment day) {
        for (int i = 0; i < day.items.size(); i++) {
            if (day.items.get(i) instanceof com.privira.app.course.star.WorkoutSetItem) {
                return i;
            }
        }
        return -1;
    }
}
