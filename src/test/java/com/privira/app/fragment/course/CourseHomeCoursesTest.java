package com.privira.app.fragment.course;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.activity.SimpleSingleFragmentActivity_;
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
 * Courses job 1: the courses tab lists the user's subscribed course with its progress and the
 * recommended ones; its "more" list of the user's courses (CourseListFragment, job 2) lists it too.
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
        // On screen: the subscribed course with its progress (a single course: times done), and a
        // recommended one.
        String done = host.getString(R.string.course_complete_times, 0);
        String recommended = home.recommendCourses.get(0).name();
        // The list scrolled past the header (calendar, board, entries).
        ((android.support.v7.widget.LinearLayoutManager) ((android.support.v7.widget.RecyclerView)
                host.findViewById(R.id.list)).getLayoutManager()).scrollToPositionWithOffset(1, 0);
        assertTrue(StartHarness.pumpUntil(() -> StartHarness.visibleTexts(host).containsAll(
                java.util.Arrays.asList("燃脂入门", done, recommended)), 5000));

        // The list's footer opens the course market.
        android.support.v7.widget.RecyclerView courses = (android.support.v7.widget.RecyclerView) host.findViewById(R.id.list);
        courses.scrollToPosition(courses.getAdapter().getItemCount() - 1);
        assertTrue(StartHarness.pumpUntil(() -> host.findViewById(R.id.go_course_store) != null, 5000));
        StartHarness.tap(host.findViewById(R.id.go_course_store));
        assertEquals(SimpleSingleFragmentActivity_.class.getName(), StartHarness.nextStartedActivity().getComponent().getClassName());

        // "More" of the section opens the list of the user's courses, each with its progress.
        SimpleSingleFragmentActivity mine = StartHarness.<SimpleSingleFragmentActivity>launch(
                CourseListFragment.createIntent(host, 0)).get();
        CourseListFragment list = (CourseListFragment) mine.getSupportFragmentManager().getFragments().get(0);
        assertTrue(StartHarness.pumpUntil(() -> list.customCourses.size() == 1
                && StartHarness.visibleTexts(mine).contains(done), 10000));
        assertEquals("single-1", list.customCourses.get(0).id());
    }
}
