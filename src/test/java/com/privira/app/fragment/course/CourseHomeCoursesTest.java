/*
 * Robolectric tests of the course tab (CourseHomeFragment and its header), signed in on the shared
 * StubServer. Courses are subscribed and progress is uploaded through CourseManager, and
 * CourseTestRx.await blocks until each call is done, so the tab loads a known state. The screens
 * are then hosted in a plain BaseActivity, NewMainActivity or CourseListFragment's activity. The
 * tests tap views, launch started intents by hand, and feed results back with the Robolectric
 * shadows. Checks read fragment fields, visible texts and the children of the board pager
 * (viewPagerPre) and the calendar's week pager. The helpers find a calendar day cell on the
 * current page and the tab's workout board.
 */
package com.privira.app.fragment.course;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.CourseDetailSingleActivity;
import com.privira.app.activity.NewMainActivity;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.activity.SimpleSingleFragmentActivity_;
import com.privira.app.activity.course.BaseCoursePlayActivity;
import com.privira.app.community.CommunityTestSession;
import com.privira.app.course.CourseManager;
import com.privira.app.course.CourseTestRx;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.entity.course.extra.SubscribeCourseRequestBody;
import com.privira.app.event.ToggleEvent;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.shop.MallTestSession;
import com.privira.app.util.DateUtils;
import com.privira.app.util.LoginHelper;
import com.privira.app.view.CalendarView;
import com.privira.app.view.DayView;
import com.privira.app.view.course.CourseBoardNormalView;
import com.privira.app.view.course.CourseBoardRelaxView;
import com.privira.app.viewholder.CourseHeaderViewHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Courses job 1: the courses tab lists the user's subscribed course with its progress and the
 * recommended ones; its "more" list of the user's courses (CourseListFragment, job 2) lists it too.
 * A schedule's last workout, finished from the detail the tab opened, brings up the tab's offer to
 * go on.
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
        // Subscribed before the fragment is created, so its first load already includes the
        // course.
        CourseTestRx.await(manager.subscribeCourse(single, null));

        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        CourseHomeFragment home = new CourseHomeFragment();
        // commitNow adds the fragment synchronously, so its fields can be polled right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        // customCourses stays null until the first load, hence the null check before isEmpty.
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
        // The footer is the list's last item; it is only found after being scrolled into layout.
        courses.scrollToPosition(courses.getAdapter().getItemCount() - 1);
        assertTrue(StartHarness.pumpUntil(() -> host.findViewById(R.id.go_course_store) != null, 5000));
        StartHarness.tap(host.findViewById(R.id.go_course_store));
        // The market opens through the SimpleSingleFragmentActivity_ class, checked by its class
        // name.
        assertEquals(SimpleSingleFragmentActivity_.class.getName(), StartHarness.nextStartedActivity().getComponent().getClassName());

        // "More" of the section opens the list of the user's courses, each with its progress.
        SimpleSingleFragmentActivity mine = StartHarness.<SimpleSingleFragmentActivity>launch(
                CourseListFragment.createIntent(host, 0)).get();
        CourseListFragment list = (CourseListFragment) mine.getSupportFragmentManager().getFragments().get(0);
        assertTrue(StartHarness.pumpUntil(() -> list.customCourses.size() == 1
                && StartHarness.visibleTexts(mine).contains(done), 10000));
        assertEquals("single-1", list.customCourses.get(0).id());

        // Signing out empties the tab and brings its sign-in prompt back.
        LoginHelper.logout();
        // The test posts the toggle itself after logout; the tab reacts to this event by clearing
        // its list and showing the empty layout.
        ToggleEvent.post(false);
        assertTrue(StartHarness.pumpUntil(() -> home.customCourses.isEmpty()
                && host.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void finishingTheScheduleFromTheTabOffersToGoOn() {
        // Fresh app state first, so the tab built below reads only what this test sets up.
        StartHarness.setUpApp();
        MallTestSession.signIn(server);
        CourseManager manager = CourseManager.getInstance();
        Calendar start = DateUtils.today();
        start.add(Calendar.DATE, -2);
        // Starting two days ago with 0 in the request makes day 1 the day before yesterday, day 2
        // yesterday (a rest) and day 3 today.
        CourseTestRx.await(manager.subscribeCourse(CourseTestRx.await(manager.loadCourseDetail("schedule-1")),
                new SubscribeCourseRequestBody(start.getTime(), null, DateUtils.now(), 0)));
        // Day 1 done on the first day, day 2 a rest: today is the last workout's day.
        WorkoutProgressEntity first = new WorkoutProgressEntity();
        first.setCourseId("schedule-1");
        first.setWorkoutId("schedule-1-w1");
        // Timestamped on the start day, so the first workout counts as done on its own day and
        // today's is the last one left.
        first.setTimestamp(start.getTime());
        CourseTestRx.await(manager.uploadWorkoutProgress(first));

        ActivityController<NewMainActivity> tab = StartHarness.launch(NewMainActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
        NewMainActivity main = tab.get();
        assertTrue(StartHarness.pumpUntil(() -> workoutBoard(main) != null, 10000));
        StartHarness.tap(workoutBoard(main));
        // The board opens the detail for a result; the intent is kept so the detail's result can
        // be handed back to main later.
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        CourseDetailSingleActivity detail = StartHarness.<CourseDetailSingleActivity>launch(opened).get();
        // Reads the detail's private workouts field; it stays null until the detail has loaded.
        assertTrue(StartHarness.pumpUntil(() -> ReflectionHelpers.getField(detail, "workouts") != null, 10000));
        StartHarness.tap(detail.findViewById(R.id.buttonStart));
        assertTrue(StartHarness.pumpUntil(() -> shadowOf(detail).peekNextStartedActivityForResult() != null, 10000));
        Intent played = shadowOf(detail).getNextStartedActivityForResult().intent;
        BaseCoursePlayActivity player = StartHarness.<BaseCoursePlayActivity>launch(played).get();
        // The workout ends: the player opens the finish screen, which saves it, and returns OK.
        ReflectionHelpers.callInstanceMethod(BaseCoursePlayActivity.class, player, "updateProgress",
                ReflectionHelpers.ClassParameter.from(float.class, 60f));
        // Launching that finish screen is what saves the workout; the header then reports that the
        // last workout is done.
        StartHarness.launch(StartHarness.nextStartedActivity());
        CourseHomeFragment home = CommunityTestSession.find(main, CourseHomeFragment.class);
        assertTrue(StartHarness.pumpUntil(() -> home.headerViewHolder.progressData.lastWorkoutDone, 10000));
        // Back from the player and the detail to the course tab.
        shadowOf(detail).receiveResult(played, shadowOf(player).getResultCode(), null);
        detail.onBackPressed();
        // Results go back in order: player to detail, then detail to main, as each would after
        // finishing.
        shadowOf(main).receiveResult(opened, shadowOf(detail).getResultCode(), null);
        // Pausing and resuming the tab lets the fragment act on the returned result and show the
        // continue offer, a child fragment tagged continue.
        tab.pause().resume();
        assertTrue(StartHarness.pumpUntil(() -> home.getChildFragmentManager().findFragmentByTag("continue") != null, 10000));
    }

    @Test
    public void aRestDayWithoutArticlesShowsItsBoard() throws Exception {
        StartHarness.setUpApp();
        MallTestSession.signIn(server);
        // 定制计划 copied with no article on its rest day, tomorrow.
        ObjectMapper json = new ObjectMapper();
        // The JSON round trip deep-copies the schedule-1 row, so the edits below leave the
        // original untouched.
        Map<String, Object> course = json.readValue(json.writeValueAsString(server.store.table("courses").get("schedule-1")), Map.class);
        course.put("_id", "schedule-bare");
        course.put("id", "schedule-bare");
        ((List<Map<String, Object>>) course.get("workouts")).get(1).put("relatedArticles", new ArrayList<>());
        server.store.table("courses").insert(course);
        CourseManager manager = CourseManager.getInstance();
        CourseTestRx.await(manager.subscribeCourse(CourseTestRx.await(manager.loadCourseDetail("schedule-bare")), null));

        NewMainActivity main = StartHarness.<NewMainActivity>launch(NewMainActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).get();
        assertTrue(StartHarness.pumpUntil(() -> {
            ViewGroup boards = (ViewGroup) main.findViewById(R.id.viewPagerPre);
            for (int i = 0; boards != null && i < boards.getChildCount(); i++) {
                // A relax board among the pager's children shows the rest day got its board
                // despite having no articles.
                if (boards.getChildAt(i) instanceof CourseBoardRelaxView) {
                    return true;
                }
            }
            return false;
        }, 10000));
        // Removes the copy so later tests on the shared server do not see a second schedule.
        server.store.table("courses").remove("schedule-bare");
    }

    @Test
    public void weekCalendarShowsItsDaysATappedDaySwapsTheBoardAndTheTitleShowsTheMonth() {
        // From the launcher, signed out: the plan tab's course page is built before the user signs in.
        LoginHelper.logout();
        StartHarness.wireSpiceServices();
        // Started from the launcher while signed out, the course page exists before sign-in.
        NewMainActivity main = StartHarness.startFromLauncher();
        StartHarness.pump(300);
        MallTestSession.signIn(server);
        CourseManager manager = CourseManager.getInstance();
        CourseTestRx.await(manager.subscribeCourse(CourseTestRx.await(manager.loadCourseDetail("schedule-1")), null));
        ToggleEvent.post(true); // as the sign-in screen does
        // Taps the view whose id is 1 to show the tab with the course page.
        StartHarness.tap(main.findViewById(1));
        CourseHomeFragment home = CommunityTestSession.find(main, CourseHomeFragment.class);
        assertTrue(StartHarness.pumpUntil(() -> workoutBoard(main) != null, 10000));

        // Today is the first workout's day; another day of the week (tomorrow rests, the day before started nothing).
        Calendar day = DateUtils.today();
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7; on a Saturday (7) one day back is
        // taken, Friday, otherwise one day ahead, e.g. Tuesday goes to Wednesday.
        day.add(Calendar.DATE, day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ? -1 : 1);
        CalendarView calendar = home.headerViewHolder.calendarView;
        DayView cell = dayCell(calendar, day.getTime());
        assertTrue("the day is on the screen", cell.getGlobalVisibleRect(new Rect()));
        StartHarness.tap(cell);
        StartHarness.pump(100);
        // The tap selects the day in the calendar and marks its cell as selected.
        assertEquals(day.getTime(), calendar.getSelectedDate());
        assertTrue(cell.isSelected());
        ViewPager boards = (ViewPager) main.findViewById(R.id.viewPagerPre);
        assertTrue(StartHarness.pumpUntil(() -> {
            for (int i = 0; i < boards.getChildCount(); i++) {
                View board = boards.getChildAt(i);
                // A pager page's index sits in the private position field of its layout params;
                // the board whose index equals the current item is the one shown.
                if ((int) ReflectionHelpers.getField(board.getLayoutParams(), "position") == boards.getCurrentItem()) {
                    // The chosen day is a rest or before the course, so its board must not be the
                    // normal workout board.
                    return !(board instanceof CourseBoardNormalView);
                }
            }
            return false;
        }, 5000));

        // The next week's days show as well.
        ViewPager weeks = (ViewPager) calendar.findViewById(R.id.viewPager);
        weeks.setCurrentItem(weeks.getCurrentItem() + 1, false);
        StartHarness.pump(300);
        // Adding 8 minus DAY_OF_WEEK lands on the next Sunday: Wednesday (4) moves 4 days, Friday
        // (6) moves 2.
        day.add(Calendar.DATE, 8 - day.get(Calendar.DAY_OF_WEEK));
        assertTrue(dayCell(calendar, day.getTime()).getGlobalVisibleRect(new Rect()));

        // The title switches to the month: all of it shows, the next month gets its own rows, a second tap is one week again.
        int weekHeight = weeks.getHeight();
        StartHarness.tap(calendar.findViewById(R.id.textViewLabel));
        StartHarness.pump(500);
        assertWholeMonthShows(weeks, calendar.getSelectedDate());
        weeks.setCurrentItem(weeks.getCurrentItem() + 1, false);
        StartHarness.pump(500);
        // Paging on while showing months shows the next month in full, with the pager resized to
        // its page.
        assertWholeMonthShows(weeks, calendar.getSelectedDate());
        StartHarness.tap(calendar.findViewById(R.id.textViewLabel));
        StartHarness.pump(500);
        assertEquals(weekHeight, weeks.getHeight());
    }

    @Test
    public void swipingTheBoardBackBeforeACourseIsSetSelectsTheDayBefore() {
        StartHarness.setUpApp();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        android.widget.FrameLayout parent = new android.widget.FrameLayout(host);
        host.setContentView(parent);
        CourseHeaderViewHolder header = new CourseHeaderViewHolder(parent);
        parent.addView(header.itemView);
        StartHarness.pump(100);

        ViewPager boards = (ViewPager) header.itemView.findViewById(R.id.viewPagerPre);
        boards.setCurrentItem(boards.getCurrentItem() - 1);
        Calendar yesterday = DateUtils.today();
        yesterday.add(Calendar.DATE, -1);
        assertEquals(yesterday.getTime(), header.calendarView.getSelectedDate());
    }

    /** The month of the date shows from its first to its last day, and the pager is as tall as the month's page. */
    private static void assertWholeMonthShows(ViewPager months, java.util.Date date) {
        // Checks the 1st and the month's actual last day, e.g. 28 or 29 for February, on the
        // current page.
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.DAY_OF_MONTH, 1);
        assertTrue("the 1st shows", dayCell(months, day.getTime()).getGlobalVisibleRect(new Rect()));
        day.set(Calendar.DAY_OF_MONTH, day.getActualMaximum(Calendar.DAY_OF_MONTH));
        assertTrue("the last day shows", dayCell(months, day.getTime()).getGlobalVisibleRect(new Rect()));
        // The page for the current item is found by its tag, the page index; the pager's height
        // must equal that page's measured height.
        assertEquals(months.findViewWithTag(months.getCurrentItem()).getMeasuredHeight(), months.getHeight());
    }

    /** The calendar's cell of a day, on the page that shows it. */
    public static DayView dayCell(ViewGroup group, java.util.Date date) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Only a cell that is shown and sits on the current page counts: its grandparent's tag
            // must equal the current item of the ViewPager above it, since neighbouring pages may
            // hold the same date.
            if (child instanceof DayView && date.equals(((DayView) child).getSelectedDate()) && child.isShown()
                    && ((ViewGroup) child.getParent().getParent()).getTag().equals(
                    ((ViewPager) child.getParent().getParent().getParent()).getCurrentItem())) {
                return (DayView) child;
            }
            // Searches depth first into child groups and returns the first match, or null if none
            // of the pages shows the date.
            DayView found = child instanceof ViewGroup ? dayCell((ViewGroup) child, date) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The course tab's board of a workout day (today's, the only one of the shown pages), or null. */
    private static View workoutBoard(NewMainActivity main) {
        ViewGroup boards = (ViewGroup) main.findViewById(R.id.viewPagerPre);
        // The pager may not be in the layout yet, so a missing pager yields null rather than an
        // exception; callers poll until a board appears.
        for (int i = 0; boards != null && i < boards.getChildCount(); i++) {
            if (boards.getChildAt(i) instanceof CourseBoardNormalView) {
                return boards.getChildAt(i);
            }
        }
        return null;
    }
}
