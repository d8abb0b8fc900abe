package com.privira.app.activity.course;

import android.view.View;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.entity.course.extra.BasicCourseModel;
import com.privira.app.entity.course.extra.MediaItemModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.privira.app.course.CourseTestRx.item;
import static org.junit.Assert.assertEquals;

/**
 * Courses job 6: playing a workout's sets; the rule that going to the next or previous set skips
 * the rests between sets.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayAutoCoursesTest {

    @Before
    public void wireServices() {
        // The players' RoboSpice manager binds its service, which Robolectric connects only when wired.
        StartHarness.setUpApp();
    }

    @Test
    public void nextAndPreviousSkipTheRest() {
        ArrayList<MediaItemModel> media = new ArrayList<>();
        media.add(item("开合跳", "duration", 30, 0));
        media.add(item("休息", "relax", 15, 0));
        media.add(item("深蹲", "repeat", 0, 12));
        CoursePlayAutoActivity play = StartHarness.<CoursePlayAutoActivity>launch(CoursePlayAutoActivity.createIntent(
                RuntimeEnvironment.getApplication(), media, new BasicCourseModel())).get();

        assertEquals(0, play.currentIndex);
        assertEquals("开合跳", play.setDetailText.getText().toString());
        assertEquals("深蹲", play.nextSetNameText.getText().toString());
        assertEquals(View.INVISIBLE, play.previousButton.getVisibility());

        play.findViewById(R.id.next_workoutset).performClick();
        assertEquals(2, play.currentIndex);
        assertEquals("repeat", play.currentType);
        assertEquals("深蹲", play.setDetailText.getText().toString());
        assertEquals(View.VISIBLE, play.previousButton.getVisibility());
        assertEquals(View.INVISIBLE, play.nextButton.getVisibility());

        play.findViewById(R.id.previous_workoutset).performClick();
        assertEquals(0, play.currentIndex);
    }
}
