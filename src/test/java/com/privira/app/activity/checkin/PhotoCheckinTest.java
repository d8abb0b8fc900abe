package com.privira.app.activity.checkin;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.privira.app.HelpPhotoTestSession;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.MediaPublishActivity;
import com.privira.app.entity.extra.MediaTransmission;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Checking in: the program screen takes the program's name and opens the check-in card with the
 * picture; the server counts the check-in (day 1 for a new user) and the card shows it; next opens
 * publishing with the check-in, and the published feed is the user's new feed.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoCheckinTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void namedProgramIsCheckedInAndPublished() throws Exception {
        HelpPhotoTestSession session = HelpPhotoTestSession.signIn("Checker");
        Application app = RuntimeEnvironment.getApplication();
        File picture = folder.newFile("after-training.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        MediaTransmission transmission = new MediaTransmission();
        transmission.setPictureFilePath(Uri.fromFile(picture).toString());

        ProgramActivity program = StartHarness.<ProgramActivity>launch(new Intent(app, ProgramActivity.class)
                .putExtra(ProgramActivity.EXTRA_TRANSMISSION, transmission)).get();
        Fragment programPage = program.getSupportFragmentManager().findFragmentByTag("content");
        ((EditText) programPage.getView().findViewById(R.id.define_program_name)).setText("Leg day");
        programPage.onOptionsItemSelected(new RoboMenuItem(R.id.next));

        Intent opened = StartHarness.nextStartedActivity();
        assertEquals(CheckinHandleActivity.class.getName(), opened.getComponent().getClassName());
        final CheckinHandleActivity card = StartHarness.<CheckinHandleActivity>launch(opened).get();
        assertTrue(HelpPhotoTestSession.showsText(card, "Leg day"));
        assertTrue(HelpPhotoTestSession.waitFor(() -> card.checkinInfo.getCheckinId() != null));
        Map<String, Object> checkin = session.server.store.table("checkins").get(card.checkinInfo.getCheckinId());
        assertEquals(session.userId, checkin.get("userId"));
        assertEquals("1", checkin.get("serial"));
        assertTrue(HelpPhotoTestSession.showsText(card, String.valueOf(checkin.get("date"))));

        card.onOptionsItemSelected(new RoboMenuItem(R.id.next));
        Intent publishing = StartHarness.nextStartedActivity();
        assertEquals(MediaPublishActivity.class.getName(), publishing.getComponent().getClassName());
        final MediaPublishActivity publish = StartHarness.<MediaPublishActivity>launch(publishing).get();
        ((EditText) publish.findViewById(R.id.upload_content)).setText("First check-in");
        publish.findViewById(R.id.to_publish).performClick();
        assertTrue(HelpPhotoTestSession.waitFor(publish::isFinishing));

        Map<String, Object> feed = null;
        for (Map<String, Object> row : session.server.store.table("feeds").where("userId", session.userId)) {
            feed = row;
        }
        assertEquals("First check-in", feed.get("content"));
    }
}
