/*
 * Walks the older photo chain from PhotoCropActivity through PhotoDecalActivity and
 * PhotoTagActivity to PhotoUploadActivity, launching each screen from the intent the previous one
 * started. The first test sends the upload and checks that one new row lands in the server's files
 * table with the tagged file's size. The feed with the typed content must name that row's id as
 * its image, and every screen in the chain must be finishing. The second test puts directories
 * where the crop and decal screens would save. It expects a failure toast and no next screen.
 * Photos are small JPEGs written into a TemporaryFolder.
 */
package com.privira.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older photo screens, crop, decal, tag and upload: the cropped square gets a tapped decal, a
 * tag chosen on the tag chooser, and the upload screen takes an upload key from the server, sends
 * the file to the upload host under that key, posts the feed that names the key, and closes the
 * whole chain.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoUploadJobTest {

    /**
     * TemporaryFolder gives each test a fresh directory for its source photo and removes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void croppedDecalledTaggedPhotoIsUploadedUnderItsKeyAndPostedAsAFeed() throws Exception {
        HelpPhotoTestSession session = HelpPhotoTestSession.signIn("Uploader");
        Application app = RuntimeEnvironment.getApplication();
        File photo = newPhoto("tagged.jpg");

        org.robolectric.android.controller.ActivityController<PhotoCropActivity> cropping =
                StartHarness.launch(new Intent(app, PhotoCropActivity.class).putExtra("picPath", photo.getPath()));
        // The window is given focus before the wait, as a displayed screen would have it.
        cropping.windowFocusChanged(true);
        PhotoCropActivity crop = cropping.get();
        // The crop is confirmed only after the crop screen has shown this exact toast.
        assertTrue(HelpPhotoTestSession.waitFor(() -> ShadowToast.showedToast("加载成功")));
        crop.onOptionsItemSelected(new RoboMenuItem(R.id.crop_confirm));

        final PhotoDecalActivity decal = StartHarness.<PhotoDecalActivity>launch(StartHarness.nextStartedActivity()).get();
        // Taps the label at index 1 of decal_des_items. clickText climbs to a clickable parent, or
        // to the clickable view of the list row holding the label.
        assertTrue(HelpPhotoTestSession.clickText(decal, app.getResources().getStringArray(R.array.decal_des_items)[1]));
        // decals is read by reflection from the decal view. A size of 1 shows the tap placed
        // exactly one decal.
        final List<?> decals = ReflectionHelpers.getField(decal.findViewById(R.id.view_decal), "decals");
        assertTrue(HelpPhotoTestSession.waitFor(() -> decals.size() == 1));
        decal.onOptionsItemSelected(new RoboMenuItem(R.id.decal_submit));

        PhotoTagActivity tagging = StartHarness.<PhotoTagActivity>launch(StartHarness.nextStartedActivity()).get();
        // A lone ACTION_UP at (40, 40) is dispatched on the tag view. The next line expects it to
        // have started the chooser.
        tagging.findViewById(R.id.view_tag).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40, 40, 0));
        Intent choosing = StartHarness.nextStartedActivity();
        PhotoTagChooseActivity chooser = StartHarness.<PhotoTagChooseActivity>launch(choosing).get();
        String muscle = app.getResources().getStringArray(R.array.tag_items)[1];
        assertTrue(HelpPhotoTestSession.showsText(chooser, muscle));
        ((ListView) chooser.findViewById(R.id.lv_poptag_sys)).performItemClick(null, 1, 1);
        // The chooser's result is handed to the tag screen by hand, paired with the intent it
        // answers. The tag picked at row 1 of lv_poptag_sys, which the test expects to be
        // tag_items[1], must then show on the tag screen.
        shadowOf(tagging).receiveResult(choosing, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertTrue(HelpPhotoTestSession.showsText(tagging, muscle));
        tagging.onOptionsItemSelected(new RoboMenuItem(R.id.tag_edit_next));

        Intent uploading = StartHarness.nextStartedActivity();
        // The one sticker in StickerList is the decal placed earlier.
        assertEquals(1, uploading.getParcelableArrayListExtra("StickerList").size());
        PhotoUploadActivity upload = StartHarness.<PhotoUploadActivity>launch(uploading).get();
        ((EditText) upload.findViewById(R.id.et_pupload_content)).setText("Morning run done");
        // Files are counted before sending because the shared server holds other tests' files. The
        // check below then needs exactly one more.
        int filesBefore = session.server.store.table("files").size();
        upload.onOptionsItemSelected(new RoboMenuItem(R.id.photo_upload));

        // Only the upload screen is waited for. The earlier screens must already be finishing, so
        // the upload closes the whole chain.
        assertTrue(HelpPhotoTestSession.waitFor(upload::isFinishing));
        assertTrue(crop.isFinishing() && decal.isFinishing() && tagging.isFinishing());
        List<Map<String, Object>> files = session.server.store.table("files").all();
        assertEquals(filesBefore + 1, files.size());
        // The last row is taken as this upload's file. Its size must equal the length of the
        // tagged file on disk.
        Map<String, Object> stored = files.get(files.size() - 1);
        assertEquals(new File(uploading.getStringExtra("taggedFilePath")).length(), ((Number) stored.get("size")).longValue());
        // Scans the feeds for the typed content, and the last match wins. If no feed matches, feed
        // stays null and the final get throws.
        Map<String, Object> feed = null;
        for (Map<String, Object> row : session.server.store.table("feeds").all()) {
            if ("Morning run done".equals(row.get("content"))) {
                feed = row;
            }
        }
        // The feed's picture is the uploaded resource, named by its key.
        assertEquals(stored.get("id"), ((Map<?, ?>) feed.get("image")).get("id"));
    }

    @Test
    public void aPhotoThatCannotBeSavedStaysOnTheCropOrDecalScreen() throws Exception {
        HelpPhotoTestSession.signIn("Decaller");
        Application app = RuntimeEnvironment.getApplication();
        File photo = newPhoto("cropped.jpg");
        org.robolectric.android.controller.ActivityController<PhotoCropActivity> cropping =
                StartHarness.launch(new Intent(app, PhotoCropActivity.class).putExtra("picPath", photo.getPath()));
        cropping.windowFocusChanged(true);
        assertTrue(HelpPhotoTestSession.waitFor(() -> ShadowToast.showedToast("加载成功")));
        PhotoDecalActivity decal = StartHarness.<PhotoDecalActivity>launch(
                new Intent(app, PhotoDecalActivity.class).putExtra("croppedFilePath", photo.getPath())).get();
        StartHarness.pump(100);
        // Folders hold the names the photo would get in the coming seconds, so it cannot be written.
        java.text.SimpleDateFormat names = new java.text.SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        // Ten names are covered at one-second steps. For example, at 12-00-00 the names run from
        // ..._12-00-00.jpg to ..._12-00-09.jpg, so the saves below find a directory at whatever
        // name they pick.
        for (int second = 0; second < 10; second++) {
            File taken = new File(decal.getExternalCacheDir(), names.format(new java.util.Date(System.currentTimeMillis() + second * 1000L)) + ".jpg");
            // delete clears any file left at the name, then mkdirs puts a directory there, which
            // cannot be opened as a file for writing.
            taken.delete();
            taken.mkdirs();
        }

        // The crop screen from the first launch confirms only now, after the directories exist, so
        // its save meets one of them.
        cropping.get().onOptionsItemSelected(new RoboMenuItem(R.id.crop_confirm));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.toast_save_picture_failed)));
        // A null from nextStartedActivity means the failed save started no next screen.
        assertEquals(null, StartHarness.nextStartedActivity());
        // The reset means the next showedToast can only pass on a toast from the decal screen.
        ShadowToast.reset();
        decal.onOptionsItemSelected(new RoboMenuItem(R.id.decal_submit));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.toast_save_picture_failed)));
        assertEquals(null, StartHarness.nextStartedActivity());
    }

    /** A 60-pixel square JPEG in the test's folder. */
    private File newPhoto(String name) throws Exception {
        // Writes a blank 60 by 60 ARGB bitmap as a JPEG at quality 90. The stream is closed before
        // the file is returned.
        File photo = folder.newFile(name);
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return photo;
    }
}
