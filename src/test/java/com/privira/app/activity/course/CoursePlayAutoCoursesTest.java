package com.privira.app.activity.course;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.CourseDetailSingleActivity;
import com.privira.app.course.CourseManager;
import com.privira.app.course.CourseTestRx;
import com.privira.app.entity.course.extra.BasicCourseModel;
import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.shop.MallTestSession;
import com.privira.app.view.CourseVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static com.privira.app.course.CourseTestRx.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Courses job 6: playing a workout's sets; the rule that going to the next or previous set skips
 * the rests between sets. Training job 1: a course's timed set, its rest and its counted set, which
 * counts each loop of its clip; the last one ends the course on the finish screen, which saves the
 * workout's progress.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayAutoCoursesTest {

    @Before
    public void wireServices() {
        // The players' RoboSpice manager binds its service, which Robolectric connects only when wired.
        StartHarness.setUpApp();
    }

    @After
    public void dropShortCourse() throws Exception {
        StubServer.shared().store.table("courses").remove("single-short");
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

        StartHarness.tap(play.findViewById(R.id.next_workoutset));
        assertEquals(2, play.currentIndex);
        assertEquals("repeat", play.currentType);
        assertEquals("深蹲", play.setDetailText.getText().toString());
        assertEquals(View.VISIBLE, play.previousButton.getVisibility());
        assertEquals(View.INVISIBLE, play.nextButton.getVisibility());

        StartHarness.tap(play.findViewById(R.id.previous_workoutset));
        assertEquals(0, play.currentIndex);

        // The tips' control opens the set's tips (and pauses the set).
        StartHarness.tap(play.findViewById(R.id.tipsClose));
        assertTrue(play.isTipsShowing());
    }

    @Test
    public void restOfTwoRelaxItemsLastsTheirSum() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ArrayList<MediaItemModel> media = new ArrayList<>();
        media.add(item("开合跳", "duration", 3, 0));
        media.get(0).setmVideoPath("http://127.0.0.1/jump.mp4");
        media.add(item("休息", "relax", 20, 0));
        media.add(item("休息", "relax", 10, 0));
        media.add(item("深蹲", "repeat", 0, 12));
        CoursePlayAutoActivity play = StartHarness.<CoursePlayAutoActivity>launch(CoursePlayAutoActivity.createIntent(
                RuntimeEnvironment.getApplication(), media, new BasicCourseModel())).get();
        play.videoView.surfaceCreated(play.videoView.getHolder());

        // After the 3 s set, the rest counts down both relax items: 30 s, not the first one's 20.
        assertTrue(playUntil(() -> play.playPauseView.getStatus() == 2, 20000));
        assertTrue(play.timerView.timer.elapsedMillis > 20000);
    }

    @Test
    public void aTapOnTheMiddleOfTheMusicBarSavesHalfVolume() {
        ArrayList<MediaItemModel> media = new ArrayList<>();
        media.add(item("开合跳", "duration", 30, 0));
        CoursePlayAutoActivity play = StartHarness.<CoursePlayAutoActivity>launch(CoursePlayAutoActivity.createIntent(
                RuntimeEnvironment.getApplication(), media, new BasicCourseModel())).get();
        StartHarness.tap(play.findViewById(R.id.workout_audio_switcher));
        StartHarness.pump(100);
        View bar = play.audioFragment.getView().findViewById(R.id.bg_music_seekbar);
        // The screen draws the bar, as a device's does.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        }
        assertEquals(50f, play.preferences.getFloat("course_bgmusic_sound_progress", -1f), 1f);
    }

    @Test
    public void countedSetCountsItsRepeatsToTheFinishScreen() throws Exception {
        StubServer server = StubServer.shared();
        // Every clip and sound lasts a second (Robolectric decodes none).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        String userId = MallTestSession.signIn(server);
        // 燃脂入门 copied with its timed set at 3 s instead of 30, since the players' stopwatches run in real time.
        ObjectMapper json = new ObjectMapper();
        Map<String, Object> course = json.readValue(json.writeValueAsString(server.store.table("courses").get("single-1")), Map.class);
        course.put("_id", "single-short");
        course.put("id", "single-short");
        ((List<Map<String, Object>>) ((List<Map<String, Object>>) course.get("workouts")).get(0).get("sets")).get(0).put("duration", 3);
        server.store.table("courses").insert(course);
        CourseManager manager = CourseManager.getInstance();
        CourseTestRx.await(manager.subscribeCourse(CourseTestRx.await(manager.loadCourseDetail("single-short")), null));
        CourseDetailSingleActivity detail = StartHarness.<CourseDetailSingleActivity>launch(
                CourseDetailSingleActivity.newIntent(RuntimeEnvironment.getApplication(), "single-short")).get();
        assertTrue(StartHarness.pumpUntil(() -> ReflectionHelpers.getField(detail, "workouts") != null, 10000));
        StartHarness.tap(detail.findViewById(R.id.buttonStart));
        assertTrue(StartHarness.pumpUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 10000));
        CoursePlayAutoActivity play = StartHarness.<CoursePlayAutoActivity>launch(StartHarness.nextStartedActivity()).get();
        // The window hands the video its surface, as a device's does once the screen shows.
        play.videoView.surfaceCreated(play.videoView.getHolder());

        // 3 s of jumping jacks, then a rest, skipped from its panel, then 12 squats.
        assertEquals("开合跳", play.setDetailText.getText().toString());
        assertTrue(playUntil(() -> play.playPauseView.getStatus() == 2, 20000));
        StartHarness.tap(play.findViewById(R.id.pauseSkipRelax));
        assertTrue(playUntil(() -> "深蹲".equals(play.setDetailText.getText().toString()), 5000));
        // After its tips and the 3-2-1, each loop of the squat's clip counts one.
        assertTrue(playUntil(() -> "6 / 12".equals(play.setStatusText.getText().toString()), 20000));
        assertTrue(playUntil(play::isFinishing, 20000));

        // The finish screen saves the workout on the server.
        CourseTestRx.assertFinishSaves(server, play, userId, "single-short", "single-1-w1");
    }

    @Test
    public void aClipStartedWhileItPreparesPlaysOnceReady() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        CourseVideoView video = new CourseVideoView(RuntimeEnvironment.getApplication());
        video.surfaceCreated(video.getHolder());
        video.setVideoPath("http://127.0.0.1/jump.mp4");
        video.start();
        StartHarness.pump(100);
        assertTrue(video.isPlaying());
    }

    /**
     * Pumps the main looper with its clock following the real time: the clips and sounds play on
     * that clock, while the players' stopwatches tick on a timer thread.
     */
    private static boolean playUntil(Callable<Boolean> condition, long timeoutMillis) {
        return StartHarness.pumpUntil(() -> {
            StartHarness.advance(10);
            return condition.call();
        }, timeoutMillis);
    }
}
