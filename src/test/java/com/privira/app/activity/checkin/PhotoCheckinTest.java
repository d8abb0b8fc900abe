/*
 * Walks the photo check-in flows end to end against a stub server, signed in through
 * HelpPhotoTestSession. The newer flow runs ProgramActivity, then CheckinHandleActivity, then
 * MediaPublishActivity; the older flow runs CheckinProgramActivity and then
 * CheckinPublishActivity. Each ends with checks on the server's checkins and feeds tables. A third
 * test builds CropViewForCheckin on its own and reads its private matrix before and after a down
 * and up touch at a single point. The pictures are blank 200 by 200 bitmaps, encoded and either
 * written to a temporary file or registered with the shadow content resolver.
 */
package com.privira.app.activity.checkin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.EditText;

import com.privira.app.HelpPhotoTestSession;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.MediaPublishActivity;
import com.privira.app.entity.extra.MediaTransmission;
import com.privira.app.view.CropViewForCheckin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checking in: the program screen takes the program's name and opens the check-in card with the
 * picture; the server counts the check-in (day 1 for a new user) and the card shows it; next opens
 * publishing with the check-in, and the published feed is the user's new feed, first in the newest
 * feeds.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoCheckinTest {

    /**
     * The rule gives each test a new folder and removes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void namedProgramIsCheckedInAndPublished() throws Exception {
        HelpPhotoTestSession session = HelpPhotoTestSession.signIn("Checker");
        Application app = RuntimeEnvironment.getApplication();
        File picture = folder.newFile("after-training.png");
        FileOutputStream out = new FileOutputStream(picture);
        // A blank PNG at quality 100 is written as the training picture.
        Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        MediaTransmission transmission = new MediaTransmission();
        // The picture path is passed as a file URI string.
        transmission.setPictureFilePath(Uri.fromFile(picture).toString());

        ProgramActivity program = StartHarness.<ProgramActivity>launch(new Intent(app, ProgramActivity.class)
                .putExtra(ProgramActivity.EXTRA_TRANSMISSION, transmission)).get();
        // The program page is a fragment tagged "content", and next is sent straight to it as a
        // menu item.
        Fragment programPage = program.getSupportFragmentManager().findFragmentByTag("content");
        ((EditText) programPage.getView().findViewById(R.id.define_program_name)).setText("Leg day");
        programPage.onOptionsItemSelected(new RoboMenuItem(R.id.next));

        Intent opened = StartHarness.nextStartedActivity();
        assertEquals(CheckinHandleActivity.class.getName(), opened.getComponent().getClassName());
        final CheckinHandleActivity card = StartHarness.<CheckinHandleActivity>launch(opened).get();
        assertTrue(HelpPhotoTestSession.showsText(card, "Leg day"));
        // The checkin id is set once the server has answered, and the row it names is then read
        // from the store.
        assertTrue(HelpPhotoTestSession.waitFor(() -> card.checkinInfo.getCheckinId() != null));
        Map<String, Object> checkin = session.server.store.table("checkins").get(card.checkinInfo.getCheckinId());
        assertEquals(session.userId, checkin.get("userId"));
        // serial is stored as a string, "1" for this user's first check-in.
        assertEquals("1", checkin.get("serial"));
        assertTrue(HelpPhotoTestSession.showsText(card, String.valueOf(checkin.get("date"))));

        // next on the card starts publishing with the check-in.
        card.onOptionsItemSelected(new RoboMenuItem(R.id.next));
        Intent publishing = StartHarness.nextStartedActivity();
        assertEquals(MediaPublishActivity.class.getName(), publishing.getComponent().getClassName());
        final MediaPublishActivity publish = StartHarness.<MediaPublishActivity>launch(publishing).get();
        ((EditText) publish.findViewById(R.id.upload_content)).setText("First check-in");
        StartHarness.tap(publish.findViewById(R.id.to_publish));
        // The publish screen finishes once the feed is posted.
        assertTrue(HelpPhotoTestSession.waitFor(publish::isFinishing));

        Map<String, Object> feed = null;
        // The loop keeps the last row the store returns for this user as the feed to check.
        for (Map<String, Object> row : session.server.store.table("feeds").where("userId", session.userId)) {
            feed = row;
        }
        assertEquals("First check-in", feed.get("content"));
        // The new feed stands in the newest feeds.
        com.privira.app.activity.DiscoveryMoreActivity more = StartHarness.<com.privira.app.activity.DiscoveryMoreActivity>launch(new Intent(
                app, com.privira.app.activity.DiscoveryMoreActivity.class).putExtra(com.privira.app.activity.DiscoveryMoreActivity.EXTRA_CATEGORY,
                com.privira.app.activity.DiscoveryMoreActivity.HOT_RECENT)).get();
        // The HOT_RECENT category lists the newest feeds, so the new text showing there means the
        // feed was listed.
        assertTrue(HelpPhotoTestSession.showsText(more, "First check-in"));
    }

    /**
     * The older check-in screens: the named program and a gallery picture make the check-in card
     * with the server's count, and publishing posts the feed and closes both screens.
     */
    @Test
    public void olderScreensCheckInTheNamedProgramAndPostItsFeed() throws Exception {
        HelpPhotoTestSession session = HelpPhotoTestSession.signIn("Older checker");
        Application app = RuntimeEnvironment.getApplication();
        com.privira.app.CheckinProgramActivity program = StartHarness.<com.privira.app.CheckinProgramActivity>launch(
                new Intent(app, com.privira.app.CheckinProgramActivity.class)).get();
        ((EditText) program.findViewById(R.id.et_acp_proname)).setText("Squats");
        // Next brings up a picker dialog, and item 1 starts the gallery.
        program.onOptionsItemSelected(new RoboMenuItem(R.id.action_mcp_next));
        // The gallery: the picked picture's bytes as the media store hands them out.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = StartHarness.nextStartedActivity();
        java.io.ByteArrayOutputStream picture = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
        // A media-store URI with id 5 is registered with the JPEG bytes, so opening it yields the
        // picture.
        Uri picked = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/5");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(picture.toByteArray()));
        // Handing back the picked URI as the gallery's result makes the program screen start the
        // check-in card.
        shadowOf(program).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));

        ActivityController<com.privira.app.CheckinPublishActivity> card = StartHarness.launch(StartHarness.nextStartedActivity());
        card.windowFocusChanged(true);
        final com.privira.app.CheckinPublishActivity publish = card.get();
        assertTrue(HelpPhotoTestSession.showsText(publish, "Squats"));
        // "01" is the server's count shown on the card for a first check-in.
        assertTrue(HelpPhotoTestSession.showsText(publish, "01"));
        // The mood tapped under the picture goes on the card.
        StartHarness.tap(publish.findViewById(R.id.iv_acp_easy));
        // Tapping the easy mood puts "cool" on the card.
        assertTrue(HelpPhotoTestSession.showsText(publish, "cool"));
        ((EditText) publish.findViewById(R.id.et_acp_content)).setText("Squats done");
        publish.onOptionsItemSelected(new RoboMenuItem(R.id.action_mcp_publish));
        // Publishing closes both the card and the program screen, so both are polled together.
        assertTrue(HelpPhotoTestSession.waitFor(() -> publish.isFinishing() && program.isFinishing()));

        Map<String, Object> feed = session.server.store.table("feeds").where("userId", session.userId).get(0);
        assertEquals("Squats done", feed.get("content"));
        // Exactly one check-in row exists for this user after the flow.
        assertEquals(1, session.server.store.table("checkins").where("userId", session.userId).size());
    }

    /** A tap on the check-in picture, without moving it, leaves the picture where it was. */
    @Test
    public void tapOnTheCheckinPictureLeavesItInPlace() {
        CropViewForCheckin crop = new CropViewForCheckin(RuntimeEnvironment.getApplication(), null);
        // Laying out at 320 by 480 gives the view a size without any parent.
        crop.layout(0, 0, 320, 480);
        // A photo larger than the screen, fitted to its width.
        crop.setCropBitmap(Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888));
        crop.draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
        float[] before = new float[9];
        float[] after = new float[9];
        // The private mMatrix is read by reflection into nine floats.
        ReflectionHelpers.<Matrix>getField(crop, "mMatrix").getValues(before);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at the centre (160, 240) with the same time 0 and no move in
            // between make a plain tap.
            crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 160, 240, 0));
        }
        ReflectionHelpers.<Matrix>getField(crop, "mMatrix").getValues(after);
        // All nine matrix values must match to within 0.001.
        assertArrayEquals(before, after, 0.001f);
    }
}
