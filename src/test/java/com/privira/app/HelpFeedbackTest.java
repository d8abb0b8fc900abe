package com.privira.app;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.privira.app.activity.NewMainActivity;
import com.privira.app.activity.SettingActivity;
import com.privira.app.model.Profile;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Reply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Feedback from the mine tab's settings (意见反馈): the screen opens for the signed-in user, an
 * empty message is refused with a prompt, a typed one joins the conversation (shown in the list
 * and kept by the feedback agent for the next opening).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackTest {

    @Test
    public void feedbackFromSettingsRefusesAnEmptyMessageAndKeepsATypedOne() throws Exception {
        HelpPhotoTestSession session = HelpPhotoTestSession.signIn("Feedback");
        Application app = RuntimeEnvironment.getApplication();
        NewMainActivity main = StartHarness.<NewMainActivity>launch(NewMainActivity.newIntent(app, 4)).get();
        assertTrue(StartHarness.pumpUntil(() -> main.findViewById(R.id.action_mine_settings) != null, 5000));
        StartHarness.tap(main.findViewById(R.id.action_mine_settings));
        Intent settings = StartHarness.nextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        StartHarness.tap(StartHarness.launch(settings).get().findViewById(R.id.setting_feedback));
        Intent opened = StartHarness.nextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), opened.getComponent().getClassName());
        FeedbackActivity feedback = StartHarness.<FeedbackActivity>launch(opened).get();

        // The screen is for the signed-in user, whose profile the server holds.
        assertTrue(StartHarness.pumpUntil(() -> feedback.getSupportFragmentManager().findFragmentById(R.id.container) != null, 5000));
        Fragment fragment = feedback.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(session.userId, ((Profile) fragment.getArguments().getParcelable(ProfileFragment.PROFILE)).userId());
        // The fragment's own views (the host layout has views with the same ids).
        View screen = fragment.getView();

        StartHarness.tap(screen.findViewById(R.id.btn_send));
        assertEquals(app.getString(R.string.error_empty_feedback_content), ShadowToast.getTextOfLatestToast());
        assertTrue(new FeedbackAgent(app).getDefaultConversation().getReplyList().isEmpty());

        ((EditText) screen.findViewById(R.id.edit_text)).setText("计时器停在 10 秒");
        StartHarness.tap(screen.findViewById(R.id.btn_send));
        assertTrue(HelpPhotoTestSession.showsText(feedback, "计时器停在 10 秒"));
        assertEquals("", ((EditText) screen.findViewById(R.id.edit_text)).getText().toString());

        List<Reply> kept = new FeedbackAgent(app).getDefaultConversation().getReplyList();
        assertEquals(1, kept.size());
        assertEquals("计时器停在 10 秒", kept.get(0).content);
        assertEquals(Reply.TYPE_USER_REPLY, kept.get(0).type);
    }
}
