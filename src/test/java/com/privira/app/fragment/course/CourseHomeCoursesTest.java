package com.privira.app.fragment.course;

import com.privira.app.StartHarness;
import com.privira.app.course.CourseManager;
import com.privira.app.course.CourseTestRx;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.shop.MallTestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Courses job 1: the courses tab lists the user's subscribed course and the recommended ones.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseHomeCoursesTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    @Test
    public void tabShowsSubscribedAndRecommendedCourses() {
        MallTestSession.signIn(server);
        CourseManager manager = CourseManager.getInstance();
        CourseEntity single = CourseTestRx.await(manager.loadCourseDetail("single-1"));
        CourseTestRx.await(manager.subscribeCourse(single, null));

        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        CourseHomeFragment home = new CourseHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        assertTrue(StartHarness.pumpUntil(() -> home.customCourses != null && !home.customCourses.isEmpty()
                && !home.recommendCourses.isEmpty(), 15000));
        assertEquals("single-1", home.customCourses.get(0).id());
    }
}
