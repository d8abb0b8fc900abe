/*
 * Checks the auto and manual preview screens after signing in on the shared stub server. The open
 * helper loads a course's detail, builds the media list from its first workout and launches the
 * given screen with that list, the workout type and a start index. Each test then reads the page's
 * labels and taps the next or previous action name to move between actions. The auto screen shows
 * the difficulty row; the manual screen hides it.
 */
package com.privira.app.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.course.CourseDownloadManager;
import com.privira.app.course.CourseManager;
import com.privira.app.course.CourseTestRx;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.fragment.course.CourseVideoFragment;
import com.privira.app.shop.MallTestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Courses job 6: the auto and manual preview screens, opened from their manifest entries with the
 * extras they read (the keys of CoursePreviewActivity's newIntent) and a server workout's actions.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePreviewAutoManualCoursesTest {

    /**
     * Runs before each test, so the app is wired and signed in before open asks the stub server
     * for a course detail.
     */
    @Before
    public void signIn() throws Exception {
        StartHarness.setUpApp();
        MallTestSession.signIn(StubServer.shared());
    }

    /**
     * Only the course's first workout becomes the media list, so each screen previews just that
     * workout's actions.
     */
    private static Activity open(Class<? extends Activity> screen, String courseId) throws Exception {
        CourseEntity course = CourseTestRx.await(CourseManager.getInstance().loadCourseDetail(courseId));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Both screens are given the extras under CoursePreviewAutoActivity's keys, which the
        // manual screen must read as well.
        intent.putExtra(CoursePreviewAutoActivity.mediaListKey,
                CourseDownloadManager.buildMediaItems(RuntimeEnvironment.getApplication(), course.workouts().get(0)));
        intent.putExtra(CoursePreviewAutoActivity.workoutTypeKey, course.workoutType());
        // Index 0 makes the preview start on the workout's first action.
        intent.putExtra(CoursePreviewAutoActivity.mediaIndexKey, 0);
        Activity preview = StartHarness.launch(intent).get();
        // launch returns a plain Activity here, so the cast to the support FragmentActivity is
        // needed to reach the fragment in the container.
        assertTrue(((android.support.v4.app.FragmentActivity) preview).getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof CourseVideoFragment);
        return preview;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void autoPreviewStepsForwardOverTheRest() throws Exception {
        // single-1 (auto): jumping jacks, a rest, squats.
        Activity preview = open(CoursePreviewAutoActivity.class, "single-1");
        View page = preview.findViewById(R.id.container);
        // The format takes position 1 of 2: the workout has three sets, but the rest is not
        // counted, so only two actions make the total.
        String format = preview.getString(R.string.course_percentage_format, "1", "2");
        assertEquals("开合跳", text(page, R.id.current_workoutset_name));
        assertEquals(format, text(page, R.id.current_workoutset_index));
        assertEquals(View.VISIBLE, page.findViewById(R.id.current_difficulty_layout).getVisibility());
        // The first action has no previous name to show.
        assertEquals(View.GONE, page.findViewById(R.id.previous_workoutset_name).getVisibility());
        // Tapping the next name moves past the rest straight to the second action.
        StartHarness.tap(page.findViewById(R.id.next_workoutset_name));
        assertEquals("深蹲", text(page, R.id.current_workoutset_name));
        assertEquals(preview.getString(R.string.course_percentage_format, "2", "2"), text(page, R.id.current_workoutset_index));
        // On the last action the next name is hidden, so position 2 of 2 is the end.
        assertEquals(View.GONE, page.findViewById(R.id.next_workoutset_name).getVisibility());
        assertEquals("开合跳", text(page, R.id.previous_workoutset_name));
    }

    @Test
    public void manualPreviewHidesTheDifficulty() throws Exception {
        // suite-1 (manual): crunches, a 20 s rest, plank.
        Activity preview = open(CoursePreviewManualActivity.class, "suite-1");
        View page = preview.findViewById(R.id.container);
        assertEquals("卷腹", text(page, R.id.current_workoutset_name));
        // The difficulty row is hidden on the manual screen.
        assertEquals(View.GONE, page.findViewById(R.id.current_difficulty_layout).getVisibility());
        // The next name already points at the third set, past the 20 s rest.
        assertEquals("平板支撑", text(page, R.id.next_workoutset_name));
        StartHarness.tap(page.findViewById(R.id.next_workoutset_name));
        assertEquals("平板支撑", text(page, R.id.current_workoutset_name));
        // The back button in the action bar finishes the preview.
        StartHarness.tap(page.findViewById(R.id.action_bar_back));
        assertTrue(preview.isFinishing());
    }
}
