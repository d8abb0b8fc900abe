package com.privira.app.course.ui;

import android.support.v4.app.Fragment;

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
import static org.junit.Assert.assertTrue;

/**
 * Courses job 8: the star plan opens on its course, with the plan's periods.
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
        StarPlanActivity plan = StartHarness.<StarPlanActivity>launch(
                StarPlanActivity.createIntent(RuntimeEnvironment.getApplication(), "plan-1")).get();
        Fragment fragment = plan.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof StarPlanCourseFragment);
        StarPlanCourseFragment course = (StarPlanCourseFragment) fragment;
        assertTrue(StartHarness.pumpUntil(() -> course.course != null && course.periods != null, 10000));
        assertEquals("明星计划", course.course.name());
        assertEquals(2, course.periods.size());
    }
}
