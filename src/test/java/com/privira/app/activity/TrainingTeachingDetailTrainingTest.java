/*
 * Opens the training action detail by video id against the shared stub server and checks what
 * happens once the video arrives, or if it never does. The fetched title, description and length
 * fill the screen, and a tap on the video area starts the player with that video. With an id the
 * server lacks, the video stays null and the comment action starts nothing. Signed out, the
 * collect action starts sign-in once, and recreating the activity does not start it again.
 */
package com.privira.app.activity;

import android.content.Intent;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.entity.TrainingVideoEntity;
import com.privira.app.util.LoginHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Training job 4: the action detail opened by id (as a link opens it) shows the video fetched from
 * the server, and its video area starts the player with that video.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingTeachingDetailTrainingTest {

    @Before
    public void wireServices() throws Exception {
        // Makes sure the shared stub server is running before the app is wired to it.
        StubServer.shared();
        StartHarness.setUpApp();
    }

    @Test
    public void detailByIdShowsTheVideoAndPlaysIt() {
        TrainingTeachingDetailActivity detail = StartHarness.<TrainingTeachingDetailActivity>launch(
                TrainingTeachingDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "video-1")).get();
        // The video is fetched by id in the background, so the test polls for up to ten seconds.
        assertTrue(StartHarness.pumpUntil(() -> detail.videoEntity != null, 10000));
        assertEquals("深蹲要领", detail.titleText.getText().toString());
        assertEquals("深蹲要领的讲解", detail.descriptionText.getText().toString());
        // 95 seconds.
        assertEquals("01′35″", detail.timeText.getText().toString());
        assertTrue(detail.playIcon.isShown());

        StartHarness.tap(detail.findViewById(R.id.videoLayout));
        Intent play = StartHarness.nextStartedActivity();
        assertNotNull(play);
        // The started class is the generated TrainingPlayActivity_ subclass, and the video travels
        // as a parcelable extra named "videoEntity".
        assertEquals(TrainingPlayActivity_.class.getName(), play.getComponent().getClassName());
        TrainingVideoEntity video = play.getParcelableExtra("videoEntity");
        assertEquals("video-1", video.getId());
        // The URL contains the stub server's address, so only the end of its path is compared.
        assertTrue(video.getVideoUrl().endsWith("/training/video/video-1.mp4"));
    }

    @Test
    public void commentOnAVideoThatDidNotLoadDoesNothing() {
        // A link to a video the server no longer has: the detail never gets its video.
        TrainingTeachingDetailActivity detail = StartHarness.<TrainingTeachingDetailActivity>launch(
                TrainingTeachingDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "video-gone")).get();
        // The short pump gives the fetch for the unknown id time to come back empty.
        StartHarness.pump(300);
        assertNull(detail.videoEntity);
        StartHarness.tap(detail.findViewById(R.id.actionCommentLayout));
        assertNull(StartHarness.nextStartedActivity());
    }

    @Test
    public void collectSignedOutOpensSignInOnceAcrossARotation() {
        // Signing out before launch means the collect action has to send the user to sign-in.
        LoginHelper.logout();
        ActivityController<TrainingTeachingDetailActivity> controller = StartHarness.launch(
                TrainingTeachingDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "video-1"));
        assertTrue(StartHarness.pumpUntil(() -> controller.get().videoEntity != null, 10000));
        StartHarness.tap(controller.get().findViewById(R.id.actionCollectionLayout));
        StartHarness.pump(100);
        Intent signIn = StartHarness.nextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());

        // Recreating the activity, as a rotation does, must not start sign-in a second time, so
        // nothing is expected to be started afterwards.
        controller.recreate();
        StartHarness.pump(100);
        assertNull(StartHarness.nextStartedActivity());
    }
}
