package com.privira.app.activity;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;

import com.privira.app.HelpPhotoTestSession;
import com.privira.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cropping: the crop screen loads the picture once its window has focus and hands back the cropped
 * square as a new file.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoCropJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pictureIsLoadedAndTheCroppedSquareComesBack() throws Exception {
        HelpPhotoTestSession.signIn("Cropper");
        Application app = RuntimeEnvironment.getApplication();
        File picture = folder.newFile("picture.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        ActivityController<PhotoCropActivity> controller = Robolectric.buildActivity(PhotoCropActivity.class,
                PhotoCropActivity.newIntent(app, Uri.fromFile(picture).toString())).setup();
        final PhotoCropActivity crop = controller.get();
        controller.windowFocusChanged(true);
        assertTrue(HelpPhotoTestSession.waitFor(() -> {
            crop.cropView.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
            return crop.cropView.getBitmap() != null;
        }));

        crop.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String result = PhotoCropActivity.getResultPath(shadowOf(crop).getResultIntent());
        assertTrue(result.startsWith("file://"));
        assertTrue(new File(Uri.parse(result).getPath()).length() > 0);
        assertTrue(crop.isFinishing());
    }
}
