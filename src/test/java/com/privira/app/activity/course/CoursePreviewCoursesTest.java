/*
 * Holds two tests. The first signs in, opens a single course's detail, waits up to 10 s for its
 * three set rows, taps the third row's cover and launches by hand the activity the detail asked
 * for. It checks that the preview opens on that action, counting and stepping over actions only,
 * with the rest left out. The second launches the auto player with one action built in memory and
 * drives its sound panel. It checks that the panel pauses play, that switching the voice off mutes
 * it and is saved, that the next music choice is saved, and that closing the panel resumes play.
 */
package com.privira.app.activity.course;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.CourseDetailSingleActivity;
import com.privira.app.entity.course.extra.BasicCourseModel;
import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.fragment.course.CourseSoundDialogFragment;
import com.privira.app.fragment.course.CourseVideoFragment;
import com.privira.app.shop.MallTestSession;
import com.privira.app.util.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Courses job 6: a workout's actions previewed from the course detail's set row (one action at a
 * time, rests skipped), and the players' sound panel, whose settings the player applies and keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePreviewCoursesTest {

    @Before
    public void wireServices() {
        // The screens' RoboSpice manager binds its service, which Robolectric connects only when wired.
        StartHarness.setUpApp();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void setRowOfTheCourseDetailPreviewsItsActions() throws Exception {
        // Sign-in on the shared stub server comes before the detail screen starts loading the
        // course.
        MallTestSession.signIn(StubServer.shared());
        CourseDetailSingleActivity detail = StartHarness.<CourseDetailSingleActivity>launch(
                CourseDetailSingleActivity.newIntent(RuntimeEnvironment.getApplication(), "single-1")).get();
        // The single course's header lists the sets of its workout: jumping jacks, a rest, squats.
        assertTrue(StartHarness.pumpUntil(() -> detail.findViewById(R.id.single_course_detail_list) != null
                && ((RecyclerView) detail.findViewById(R.id.single_course_detail_list)).getChildCount() == 3, 10000));
        // The list is looked up again only after pumpUntil, because until the detail loads the
        // view may be missing.
        RecyclerView sets = (RecyclerView) detail.findViewById(R.id.single_course_detail_list);
        // Position 2 is the third row. Tapping its cover only records a started intent;
        // Robolectric does not launch it on its own.
        StartHarness.tap(sets.getLayoutManager().findViewByPosition(2).findViewById(R.id.action_cover));

        // The detail's recorded intent is taken from its shadow and launched, so the preview gets
        // the extras the set row chose.
        CoursePreviewActivity preview = StartHarness.<CoursePreviewActivity>launch(shadowOf(detail).getNextStartedActivity()).get();
        assertTrue(preview.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CourseVideoFragment);
        View page = preview.findViewById(R.id.container);
        assertEquals("深蹲", text(page, R.id.current_workoutset_name));
        // The tapped action is shown as 2 of 2: it is the workout's second action, with the rest
        // row not counted.
        assertEquals(preview.getString(R.string.course_percentage_format, "2", "2"), text(page, R.id.current_workoutset_index));
        // The difficulty label is shown for this workout's action.
        assertEquals("初级", text(page, R.id.current_workoutset_difficulty));
        // As the last action, the preview hides the next name.
        assertEquals(View.GONE, page.findViewById(R.id.next_workoutset_name).getVisibility());
        // Back to the first action: the rest between is skipped.
        StartHarness.tap(page.findViewById(R.id.previous_workoutset_name));
        assertEquals("开合跳", text(page, R.id.current_workoutset_name));
        assertEquals(preview.getString(R.string.course_percentage_format, "1", "2"), text(page, R.id.current_workoutset_index));
        // From the first action, the next name again points past the rest.
        assertEquals("深蹲", text(page, R.id.next_workoutset_name));
        StartHarness.tap(page.findViewById(R.id.action_bar_back));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void soundPanelTurnsTheVoiceOffAndKeepsIt() {
        // A single 30-second duration action is enough for the player, so no server or sign-in is
        // needed here.
        MediaItemModel jack = new MediaItemModel();
        jack.setmMediaName("开合跳");
        jack.setmType("duration");
        jack.setmDuration(30);
        ArrayList<MediaItemModel> media = new ArrayList<>();
        media.add(jack);
        // The controller is kept, not just the activity, so the test can pause the screen at its
        // end.
        org.robolectric.android.controller.ActivityController<CoursePlayAutoActivity> screen = StartHarness.launch(
                CoursePlayAutoActivity.createIntent(RuntimeEnvironment.getApplication(), media, new BasicCourseModel()));
        CoursePlayAutoActivity play = screen.get();

        // A click on the audio switcher opens the sound panel; the pump lets its fragment
        // transaction run before the lookup by tag.
        play.findViewById(R.id.workout_audio_switcher).performClick();
        StartHarness.pump(50);
        DialogFragment panel = (DialogFragment) play.getSupportFragmentManager().findFragmentByTag(CourseSoundDialogFragment.TAG);
        // Opening the panel pauses play as if by the user.
        assertTrue(play.pausedByUser);
        // The order-sound switch gets a raw down/up touch pair from the local tap helper rather
        // than a click.
        tap(panel.getView().findViewById(R.id.bg_order_switcher));
        // With the order sound off, the voice player's volume is exactly 0.
        assertEquals(0f, play.voicePlayer.volume, 0f);
        SharedPreferences prefs = AppPreferences.INSTANCE.getCourseSoundPrefs();
        // The default of true means the assertion passes only if false was actually written under
        // that key.
        assertFalse(prefs.getBoolean("course_order_sound_is_open", true));
        // The next music is kept for the next panel.
        StartHarness.tap(panel.getView().findViewById(R.id.forward_music));
        // The default of 1 means a read of 2 can only come from a value the forward button stored.
        assertEquals(2, prefs.getInt("course_bgmusic_sound_index", 1));

        // Closing the panel goes on playing.
        StartHarness.tap(panel.getView().findViewById(R.id.action_bar_back));
        StartHarness.pump(50);
        // After back, the panel is no longer in the fragment manager.
        assertNull(play.getSupportFragmentManager().findFragmentByTag(CourseSoundDialogFragment.TAG));
        // Closing the panel clears the user pause, so play goes on.
        assertFalse(play.pausedByUser);
        // Leaving the screen pauses its timer, whose ticks would otherwise run on into the next test.
        screen.pause();
    }

    /**
     * Sends a down at (5, 5) and an up 50 ms later at the same point straight to the view's touch
     * dispatch.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
