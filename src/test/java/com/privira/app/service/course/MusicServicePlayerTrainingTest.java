/*
 * Runs a manual course player screen under Robolectric and checks that the background music
 * service the screen starts follows the screen's controls. The test launches the player with one
 * repeat-type item. It takes the music service's start intent off the application's
 * started-service queue and builds the service from that intent, because Robolectric records
 * started services instead of running them. It then taps pause, the resume view and the sound
 * panel's forward button. Between taps it pumps the looper and polls the service's nested player
 * fields until they show the expected state or the time limit runs out.
 */
package com.privira.app.service.course;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.course.CoursePlayManualActivity;
import com.privira.app.entity.course.extra.BasicCourseModel;
import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.fragment.course.CourseSoundDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Training job 2: the background music service the player starts plays its track, and follows the
 * player's pause, play (after the 3-2-1 of a resume) and next track from the sound panel.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicServicePlayerTrainingTest {

    @Before
    public void setUp() {
        // The players' RoboSpice manager binds its service, which Robolectric connects only when wired.
        StartHarness.setUpApp();
        // Every sound file plays for ten minutes (Robolectric decodes none).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    @Test
    public void musicFollowsPauseResumeAndNext() {
        MediaItemModel crunch = new MediaItemModel();
        crunch.setmMediaName("卷腹");
        crunch.setmType("repeat");
        crunch.setmRepeatCount(15);
        ArrayList<MediaItemModel> media = new ArrayList<>();
        media.add(crunch);
        CoursePlayManualActivity play = StartHarness.<CoursePlayManualActivity>launch(CoursePlayManualActivity.newIntent(
                RuntimeEnvironment.getApplication(), media, new BasicCourseModel())).get();
        Intent started;
        // Each call removes one intent from the started-service queue, so this loop skips any
        // other services the screen started before the music service.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!MusicService.class.getName().equals(started.getComponent().getClassName()));
        // Building from the captured intent gives the service the same extras the screen sent;
        // startCommand(0, 1) passes no flags and start id 1, the way a first start would.
        MusicService music = Robolectric.buildService(MusicService.class, started).create().startCommand(0, 1).get();
        // Waits up to 5000 ms, because the inner media player is created and started after the
        // command returns; the first track then reports sound index 1.
        assertTrue(StartHarness.pumpUntil(() -> music.player != null && music.player.player != null
                && music.player.player.isPlaying(), 5000));
        assertEquals(1, music.soundIndex);

        // The media switcher pauses the workout, and the 50 ms pump lets the pause reach the music
        // service before the assertion reads it.
        StartHarness.tap(play.findViewById(R.id.workout_media_switcher));
        StartHarness.pump(50);
        assertTrue(music.player.isPaused());
        // Resuming runs a 3-2-1 count first, so the wait below allows 6000 ms, longer than the
        // other waits.
        StartHarness.tap(play.findViewById(R.id.readyView));
        // The track may be between players a moment after the pause ends.
        assertTrue(StartHarness.pumpUntil(() -> !music.player.isPaused() && music.player.player != null
                && music.player.player.isPlaying(), 6000));

        StartHarness.tap(play.findViewById(R.id.workout_audio_switcher));
        StartHarness.pump(50);
        Fragment panel = play.getSupportFragmentManager().findFragmentByTag(CourseSoundDialogFragment.TAG);
        // The current media player object is kept so the next wait can tell that skipping replaced
        // it with a new instance, not just restarted the old one.
        Object track = music.player.player;
        StartHarness.tap(panel.getView().findViewById(R.id.forward_music));
        // Forward must move the sound index from 1 to 2, and a different, playing player must hold
        // the new track.
        assertTrue(StartHarness.pumpUntil(() -> music.soundIndex == 2 && music.player.player != track
                && music.player.player != null && music.player.player.isPlaying(), 5000));
        assertFalse(music.player.isPaused());
        // The service was built by hand, so nothing else ends its lifecycle; destroying it here
        // stops its playback after the test.
        music.onDestroy();
    }
}
