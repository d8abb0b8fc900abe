/*
 * Sets a plan's overview video URL in the shared stub server, opens the star plan screen, finds
 * the clickable video row and follows it into VideoPlayerActivity. Robolectric's ShadowVideoView
 * does the playing. The test checks the path it was given, fires its prepared listener with a set
 * duration, and reads its state after each tap on the play control. clickable is a depth-first
 * search of the view tree that finds the row once it is shown.
 */
package com.privira.app.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.course.ui.StarPlanActivity;
import com.privira.app.shop.MallTestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Training job 4: the teaching video of a plan opens from its overview row in the full-screen
 * player, which loads it, shows its length once prepared, plays, and pauses/resumes on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTrainingTest {

    @Test
    public void overviewVideoOpensInThePlayer() throws Exception {
        StubServer server = StubServer.shared();
        String url = server.url() + "/files/plan-1-overview.mp4";
        // The URL is put on the stored course row before the plan screen loads that course.
        server.store.table("courses").get("plan-1").put("overviewVideoUrl", url);
        MallTestSession.signIn(server);
        StarPlanActivity plan = StartHarness.<StarPlanActivity>launch(
                StarPlanActivity.createIntent(RuntimeEnvironment.getApplication(), "plan-1")).get();
        // The one-element array lets the lambda keep the view it found for use after the poll.
        View[] video = new View[1];
        assertTrue(StartHarness.pumpUntil(() -> (video[0] = clickable(plan.getWindow().getDecorView(), R.id.viewVideo)) != null, 10000));

        video[0].performClick();
        Intent opened = StartHarness.nextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), opened.getComponent().getClassName());
        VideoPlayerActivity player = StartHarness.<VideoPlayerActivity>launch(opened).get();
        ShadowVideoView shadow = shadowOf(player.videoView);
        assertEquals(url, shadow.getVideoPath());
        assertTrue(player.findViewById(R.id.loading_progress_bar).isShown());

        // 95000 ms is 1 min 35 s, which the timer shows as "00:01:35".
        shadow.setDuration(95000);
        // The shadow never prepares on its own, so the test calls the player's listener itself
        // with a new MediaPlayer.
        shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals("00:01:35", player.timerText.getText().toString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertFalse(player.findViewById(R.id.loading_progress_bar).isShown());

        player.findViewById(R.id.action_play_layout).performClick();
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        assertTrue(player.findViewById(R.id.action_play).isSelected());
        player.findViewById(R.id.action_play_layout).performClick();
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }

    private static View clickable(View view, int id) {
        // A match needs the id, must be shown and must have a click listener, so a hidden or inert
        // view with the same id is passed over.
        if (view.getId() == id && view.isShown() && view.hasOnClickListeners()) {
            return view;
        }
        // Children are searched in order and the first match wins; null means none was found.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
