/*
 * Tests three crop screens, each fed a 300x200 PNG written to a temporary folder by a signed-in
 * session. PhotoCropActivity hands the crop back as a file, ProfileConsummateCropActivity uploads
 * it to the session's server, and VideoHandleActivity toggles between crop modes and goes on to
 * publishing. Each test builds the activity, then polls a forced draw until the crop view holds a
 * bitmap. Only then does it act through onOptionsItemSelected with a RoboMenuItem or a tap, since
 * submitting earlier would have no picture to crop.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cropping: the crop screen loads the picture once its window has focus and hands back the cropped
 * square as a new file; the older profile crop screen uploads it instead.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoCropJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The saved square is the square shown: picture rows from its top to its bottom, none white. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureIsLoadedAndTheCroppedSquareComesBack() throws Exception {
        HelpPhotoTestSession.signIn("Cropper");
        Application app = RuntimeEnvironment.getApplication();
        File picture = folder.newFile("picture.png");
        FileOutputStream out = new FileOutputStream(picture);
        // The picture is wide and entirely red, so any sampled pixel that is not red means the
        // saved square reaches past the picture.
        Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        red.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        ActivityController<PhotoCropActivity> controller = Robolectric.buildActivity(PhotoCropActivity.class,
                PhotoCropActivity.newIntent(app, Uri.fromFile(picture).toString())).setup();
        final PhotoCropActivity crop = controller.get();
        // Focus is sent after setup, as a device would send it, and the load wait below depends on
        // it.
        controller.windowFocusChanged(true);
        assertTrue(HelpPhotoTestSession.waitFor(() -> {
            // Each poll draws onto a throwaway 8x8 canvas to run the view's draw code before
            // checking whether it holds a bitmap.
            crop.cropView.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
            return crop.cropView.getBitmap() != null;
        }));

        crop.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        // Submitting sets the result at once, so no wait is needed before reading it.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String result = PhotoCropActivity.getResultPath(shadowOf(crop).getResultIntent());
        assertTrue(result.startsWith("file://"));
        byte[] bytes = Files.readAllBytes(new File(Uri.parse(result).getPath()).toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Samples the centre column at the top, middle and bottom rows; for a 200-pixel-high
        // result these are rows 0, 100 and 199. Each must be strongly red (red above 200, green
        // below 60), with thresholds rather than an exact match.
        for (int y : new int[]{0, saved.getHeight() / 2, saved.getHeight() - 1}) {
            assertTrue("row " + y, Color.red(saved.getPixel(saved.getWidth() / 2, y)) > 200
                    && Color.green(saved.getPixel(saved.getWidth() / 2, y)) < 60);
        }
        assertTrue(crop.isFinishing());
    }

    /** The older profile crop screen uploads the cropped square and hands back its upload key. */
    @Test
    public void profileCropUploadsTheSquareAndHandsBackItsKey() throws Exception {
        HelpPhotoTestSession session = HelpPhotoTestSession.signIn("Avatar");
        File picture = folder.newFile("avatar.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ActivityController<com.privira.app.ProfileConsummateCropActivity> controller = Robolectric.buildActivity(
                com.privira.app.ProfileConsummateCropActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(),
                        com.privira.app.ProfileConsummateCropActivity.class).putExtra("picPath", picture.getPath())).setup();
        // Here focus is given before get(); the controller hands back the same activity either
        // way.
        controller.windowFocusChanged(true);
        final com.privira.app.ProfileConsummateCropActivity crop = controller.get();
        final com.privira.app.view.CropView cropView = (com.privira.app.view.CropView) crop.findViewById(R.id.cv_apcc_crop);
        assertTrue(HelpPhotoTestSession.waitFor(() -> {
            cropView.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
            return cropView.getBitmap() != null;
        }));

        // The upload finishes later, so finishing is awaited before the result is read.
        crop.onOptionsItemSelected(new RoboMenuItem(R.id.action_mpcc_submit));
        assertTrue(HelpPhotoTestSession.waitFor(crop::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String key = shadowOf(crop).getResultIntent().getStringExtra("avatar");
        // The avatar extra is a key into the server's files table, and a positive stored size
        // shows that the cropped bytes were uploaded.
        assertTrue(((Number) session.server.store.table("files").get(key).get("size")).longValue() > 0);
    }

    /** A video's cover: the crop toggle refits the picture, and next publishes the cropped cover. */
    @Test
    public void videoCoverToggleRefitsThePictureAndNextGoesOnToPublishing() throws Exception {
        HelpPhotoTestSession.signIn("Cover");
        File picture = folder.newFile("cover.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        com.privira.app.entity.extra.MediaTransmission transmission = new com.privira.app.entity.extra.MediaTransmission();
        // The transmission carries only the cover picture's path.
        transmission.setPictureFilePath(Uri.fromFile(picture).toString());
        com.privira.app.activity.checkin.VideoHandleActivity video = Robolectric.buildActivity(
                com.privira.app.activity.checkin.VideoHandleActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(),
                        com.privira.app.activity.checkin.VideoHandleActivity.class).putExtra(com.privira.app.activity.checkin.MediaHandleActivity.ARG_MEDIA_TRANSMISSION, transmission)).setup().get();
        final com.privira.app.view.CropView cropView = (com.privira.app.view.CropView) video.findViewById(R.id.video_crop_view);
        assertTrue(HelpPhotoTestSession.waitFor(() -> {
            cropView.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
            return cropView.getBitmap() != null;
        }));
        // The picture's drawn width in the first, covering mode, before the toggle.
        float covering = cropView.getRealWidth();

        // CropFragment's toggle: the whole picture, fitted inside the square.
        com.privira.app.StartHarness.tap(video.findViewById(R.id.crop_status));
        // Fitting the whole 300x200 picture inside the square must draw it narrower than covering
        // the square did.
        assertTrue(cropView.getRealWidth() < covering);
        // After the toggle the label offers the square crop again.
        assertTrue(HelpPhotoTestSession.showsText(video, video.getString(R.string.switch_crop_square)));

        video.onOptionsItemSelected(new RoboMenuItem(R.id.next));
        // The next action must open MediaPublishActivity.
        android.content.Intent next = com.privira.app.StartHarness.nextStartedActivity();
        assertEquals(MediaPublishActivity.class.getName(), next.getComponent().getClassName());
    }
}
