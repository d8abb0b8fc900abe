package com.privira.app.fragment.course;

import android.content.Intent;

import com.privira.app.StartHarness;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.shop.MallTestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Courses job 9: when the date changes (the system's ACTION_DATE_CHANGED, which the courses tab
 * registers for) the tab loads the user's courses again, so it shows what the server has now.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseHomeDateChangedCoursesTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    @Test
    public void dateChangeReloadsTheTab() {
        String userId = MallTestSession.signIn(server);
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        CourseHomeFragment home = new CourseHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        assertTrue(StartHarness.pumpUntil(() -> !home.recommendCourses.isEmpty(), 15000));
        assertTrue(home.customCourses.isEmpty());

        // Meanwhile the user subscribed a course on another device.
        server.store.table("course_progress").insert(StubServer.map("userId", userId, "courseId", "single-1",
                "timestamp", "2017-01-01T08:00:00Z", "startTime", "2017-01-01T08:00:00Z", "realCount", 0,
                "currentIndex", 0, "workoutProgress", new ArrayList<>()));
        host.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        assertTrue(StartHarness.pumpUntil(() -> !home.customCourses.isEmpty(), 15000));
        assertEquals("single-1", home.customCourses.get(0).id());
    }
}
