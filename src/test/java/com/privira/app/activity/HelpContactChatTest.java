/*
 * Opens the contact fragment in the generic fragment container for a signed-in user and taps the
 * online row. It checks that the started chat intent carries an Information extra whose uid and
 * name match the session, then launches that intent to see the chat screen start.
 */
package com.privira.app.activity;

import android.content.Intent;

import com.privira.app.HelpPhotoTestSession;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.api.model.Information;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Customer chat is opened where the app opens it: the contact screen's online row starts the chat
 * screen for the signed-in user, which then opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpContactChatTest {

    @Test
    public void onlineRowOpensTheChatForTheUser() throws Exception {
        HelpPhotoTestSession session = HelpPhotoTestSession.signIn("Chatter");
        FragmentContainerActivity contact = StartHarness.<FragmentContainerActivity>launch(
                FragmentContainerActivity.createIntentWithoutArguments(RuntimeEnvironment.getApplication(), ContactFragment.class)).get();

        // The tap only records the intent; nextStartedActivity reads it without creating the chat
        // screen.
        StartHarness.tap(contact.findViewById(R.id.areaOnline));
        Intent chat = StartHarness.nextStartedActivity();
        assertEquals(SobotChatActivity.class.getName(), chat.getComponent().getClassName());
        // The user data travels as a serializable extra under the chat activity's own key.
        Information information = (Information) chat.getSerializableExtra(SobotChatActivity.EXTRA_INFORMATION);
        assertEquals(session.userId, information.getUid());
        assertEquals("Chatter", information.getUname());

        // Launching shows the chat screen can be created from exactly this intent.
        assertNotNull(StartHarness.launch(chat).get());
    }
}
