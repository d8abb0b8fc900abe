/*
 * Two Robolectric tests of the course market, signed in on the shared StubServer. The first opens
 * the market home in a SimpleSingleFragmentActivity, finds a category row by scanning the
 * fragment's item list, taps it, launches the activity the tap started, and checks the
 * CourseCategoryFragment's courses and adapter. The second opens CourseMarketActivity, waits for
 * its unfiltered list, posts a FilterTagsEvent with a body part, and waits for the list to change.
 * The helpers read fragment fields directly and check that each activity holds exactly one
 * fragment.
 */
package com.privira.app.fragment.course;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.privira.app.StartHarness;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.activity.course.CourseMarketActivity;
import com.privira.app.entity.FilterTagEntity;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseHomeCategoryEntity;
import com.privira.app.event.FilterTagsEvent;
import com.privira.app.shop.MallTestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Courses job 2: a category of the course market opens the list of its courses, and the market's
 * body-part filter asks the server (/course/filterCourse) for the courses of that part only.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCategoryFilterCoursesTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The shared server instance, so both tests see the same course data.
        server = StubServer.shared();
    }

    @Test
    public void categoryOpensTheListOfItsCourses() {
        MallTestSession.signIn(server);
        SimpleSingleFragmentActivity market = StartHarness.<SimpleSingleFragmentActivity>launch(SimpleSingleFragmentActivity.newIntent(
                RuntimeEnvironment.getApplication(), CourseMarketHomeFragment.class, null)).get();
        CourseMarketHomeFragment home = (CourseMarketHomeFragment) onlyFragment(market);
        // The market loads asynchronously, so the test waits for the category row to appear, then
        // reads its position again for use.
        assertTrue(StartHarness.pumpUntil(() -> positionOf(home, "计划") >= 0, 10000));
        int position = positionOf(home, "计划");
        home.recyclerView.scrollToPosition(position);
        // Scrolling and pumping lays out the row; a view holder only exists for positions that are
        // laid out, otherwise the lookup below returns null.
        StartHarness.pump(50);

        home.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The tap only records the started intent, so the category page is launched here by hand.
        SimpleSingleFragmentActivity page = StartHarness.<SimpleSingleFragmentActivity>launch(StartHarness.nextStartedActivity()).get();
        CourseCategoryFragment category = (CourseCategoryFragment) onlyFragment(page);
        // One adapter row per course, so the category page's list holds nothing but its courses.
        assertEquals(category.courses.size(), category.adapter.getItemCount());
        List<String> ids = new ArrayList<>();
        for (CourseEntity course : category.courses) {
            // The type is also the failure message, so an unexpected type is named in the report.
            assertTrue(course.courseType(), "schedule".equals(course.courseType()) || "plan".equals(course.courseType()));
            ids.add(course.id());
        }
        assertTrue(ids.toString(), ids.contains("schedule-1") && ids.contains("plan-1"));
    }

    @Test
    public void bodyPartFilterListsOnlyThatPartsCourses() {
        MallTestSession.signIn(server);
        CourseMarketActivity market = StartHarness.<CourseMarketActivity>launch(CourseMarketActivity.newIntent()).get();
        Fragment fragment = onlyFragment(market);
        // The unfiltered list must include schedule-1 first; the later wait for it to vanish would
        // otherwise pass before any load.
        assertTrue(StartHarness.pumpUntil(() -> courseIds(fragment).contains("schedule-1"), 10000));

        // What the filter pop posts on OK: the chosen body part, and "all" for the other two rows.
        FilterTagsEvent.post(new FilterTagEntity("belly", "belly", "腹部"),
                new FilterTagEntity("", "all", "不限器械"), new FilterTagEntity("", "all", "不限难度"));
        // Filtering by belly must drop schedule-1; the wait ends as soon as the reloaded list
        // lacks it.
        assertTrue(StartHarness.pumpUntil(() -> !courseIds(fragment).contains("schedule-1"), 10000));
        List<String> ids = courseIds(fragment);
        assertTrue(ids.toString(), ids.contains("single-1") && ids.contains("suite-1") && !ids.contains("plan-1"));
    }

    private static Fragment onlyFragment(android.support.v4.app.FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // More than one fragment fails here, so the cast callers make always applies to the single
        // hosted fragment.
        assertEquals(1, fragments.size());
        return fragments.get(0);
    }

    /** Ids of the courses the market list shows (its first row is the filter row). */
    private static List<String> courseIds(Fragment marketFragment) {
        // Works only while the market fragment is a BaseSwipeListFragment with a
        // RecyclerListAdapter; other adapters fail the casts.
        RecyclerView.Adapter adapter = ((com.privira.app.foundation.BaseSwipeListFragment) marketFragment).adapter;
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = ((com.privira.app.foundation.RecyclerListAdapter) adapter).getItem(i);
            // Non-course rows, such as the filter row at the top, are skipped.
            if (item instanceof CourseEntity) {
                ids.add(((CourseEntity) item).id());
            }
        }
        return ids;
    }

    /** Row of the market's list that holds the category of that name, or -1. */
    private static int positionOf(CourseMarketHomeFragment home, String category) {
        // Scans the fragment's item list rather than the views, so rows that are not laid out are
        // found as well.
        for (int i = 0; i < home.items.size(); i++) {
            Object item = home.items.get(i);
            if (item instanceof CourseHomeCategoryEntity && category.equals(((CourseHomeCategoryEntity) item).getName())) {
                return i;
            }
        }
        return -1;
    }
}
