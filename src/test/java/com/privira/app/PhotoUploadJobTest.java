package com.privira.app;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Uploading a photo: the upload screen takes an upload key from the server, sends the file to the
 * upload host under that key, posts the feed that names the key, and closes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoUploadJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void photoIsUploadedUnderItsKeyAndPostedAsAFeed() throws Exception {
        HelpPhotoTestSession session = HelpPhotoTestSession.signIn("Uploader");
        Application app = RuntimeEnvironment.getApplication();
        File photo = folder.newFile("tagged.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        PhotoUploadActivity upload = StartHarness.<PhotoUploadActivity>launch(new Intent(app, PhotoUploadActivity.class)
                .putExtra("taggedFilePath", photo.getPath())
                .putParcelableArrayListExtra("StickerList", new ArrayList<>())).get();
        ((EditText) upload.findViewById(R.id.et_pupload_content)).setText("Morning run done");
        int filesBefore = session.server.store.table("files").size();
        upload.onOptionsItemSelected(new RoboMenuItem(R.id.photo_upload));

        assertTrue(HelpPhotoTestSession.waitFor(upload::isFinishing));
        List<Map<String, Object>> files = session.server.store.table("files").all();
        assertEquals(filesBefore + 1, files.size());
        Map<String, Object> stored = files.get(files.size() - 1);
        assertEquals(photo.length(), ((Number) stored.get("size")).longValue());
        Map<String, Object> feed = null;
        for (Map<String, Object> row : session.server.store.table("feeds").all()) {
            if ("Morning run done".equals(row.get("content"))) {
                feed = row;
            }
        }
        // The feed's picture is the uploaded resource, named by its key.
        assertEquals(stored.get("id"), ((Map<?, ?>) feed.get("image")).get("id"));
    }
}
