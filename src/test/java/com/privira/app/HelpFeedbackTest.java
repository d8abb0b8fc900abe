package com.privira.app;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.privira.app.model.Gender;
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
 * Feedback: an empty message is refused with a prompt, a typed one joins the conversation (shown
 * in the list and kept by the feedback agent for the next opening).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackTest {

    @Test
    public void emptyMessageIsRefusedAndTypedOneIsKept() throws Exception {
        HelpPhotoTestSession session = HelpPhotoTestSession.signIn("Feedback");
        Application app = RuntimeEnvironment.getApplication();
        Profile profile = Profile.create(session.userId, 0L, null, "Feedback", "", 0L, 0L, Gender.resolve("1"), "", "");
        FeedbackActivity feedback = StartHarness.<FeedbackActivity>launch(
                new Intent(app, FeedbackActivity.class).putExtra(ProfileFragment.PROFILE, profile)).get();
        // The fragment's own views (the host layout has views with the same ids).
        View screen = feedback.getSupportFragmentManager().findFragmentById(R.id.container).getView();

        screen.findViewById(R.id.btn_send).performClick();
        assertEquals(app.getString(R.string.error_empty_feedback_content), ShadowToast.getTextOfLatestToast());
        assertTrue(new FeedbackAgent(app).getDefaultConversation().getReplyList().isEmpty());

        ((EditText) screen.findViewById(R.id.edit_text)).setText("The timer stops at 10 seconds");
        screen.findViewById(R.id.btn_send).performClick();
        assertTrue(HelpPhotoTestSession.showsText(feedback, "The timer stops at 10 seconds"));
        assertEquals("", ((EditText) screen.findViewById(R.id.edit_text)).getText().toString());

        List<Reply> kept = new FeedbackAgent(app).getDefaultConversation().getReplyList();
        assertEquals(1, kept.size());
        assertEquals("The timer stops at 10 seconds", kept.get(0).content);
        assertEquals(Reply.TYPE_USER_REPLY, kept.get(0).type);
    }
}
