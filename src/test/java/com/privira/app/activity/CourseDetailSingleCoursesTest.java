package com.privira.app.activity;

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
 * Courses job 3: a course's detail opens from its id and shows the course with its workouts.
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
    }
}
