package com.privira.app.activity;

import com.google.gson.Gson;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.entity.TrainingVideoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Training job 1: a training video plays, pauses and resumes from its play button; a video
 * without an address closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingPlayTrainingTest {

    @Before
    public void wireServices() {
        // The players' RoboSpice manager binds its service, which Robolectric connects only when wired.
        StartHarness.setUpApp();
    }

    private static TrainingPlayActivity play(String json) {
        TrainingVideoEntity video = new Gson().fromJson(json, TrainingVideoEntity.class);
        return StartHarness.<TrainingPlayActivity>launch(TrainingPlayActivity_.builder(
                RuntimeEnvironment.getApplication()).withVideoEntity(video).get()).get();
    }

    @Test
    public void playButtonPausesAndResumes() {
        TrainingPlayActivity play = play("{\"id\":\"video-1\",\"videoUrl\":\"http://127.0.0.1/video-1.mp4\"}");
        assertFalse(play.paused);
        StartHarness.tap(play.findViewById(R.id.action_play_layout));
        assertTrue(play.paused);
        assertTrue(play.actionPlay.isSelected());
        StartHarness.tap(play.findViewById(R.id.action_play_layout));
        assertFalse(play.paused);
        assertFalse(play.actionPlay.isSelected());
    }

    @Test
    public void videoWithoutAddressCloses() {
        assertTrue(play("{\"id\":\"video-2\"}").isFinishing());
    }
}
