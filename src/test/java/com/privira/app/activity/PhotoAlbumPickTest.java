/*
 * Tests the local album screen, the system media picker and the check-in editor's album tab.
 * FakeMediaStore answers the MediaStore authority from static lists of rows, which query turns
 * into cursors. addPicture also writes a real PNG and registers its content URI with the shadow
 * content resolver, so the album can read the picture's bytes. Before each test setUp clears the
 * lists, adds two pictures with ids 1 and 2, and registers the provider. Tests then build
 * activities, wait for loading with HelpPhotoTestSession.waitFor, and read results from the shadow
 * activity.
 */
package com.privira.app.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;

import com.privira.app.HelpPhotoTestSession;
import com.privira.app.PhotoGpuImageShadow;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.checkin.BaseAddTagActivity;
import com.privira.app.entity.extra.MediaTransmission;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking from the device album: the pictures MediaStore holds are listed and the chosen one comes
 * back to the caller as a file; a video longer than the 15 seconds a video feed may last is refused;
 * the system picker hands back what the gallery picked, and the check-in editor takes a picture
 * picked in the album.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumPickTest {

    /**
     * Holds the Camera folder and written pictures; a new folder is made for each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The device's media store: rows of {id, path, orientation} or {id, path, duration}. */
    public static final class FakeMediaStore extends ContentProvider {
        /**
         * Static, so rows added from the test are seen by the provider instance Robolectric
         * creates; setUp clears both lists because static state outlives each test. Each row is
         * positional: id, then path, then orientation for images or duration for videos.
         */
        public static final List<Object[]> images = new ArrayList<>();
        public static final List<Object[]> videos = new ArrayList<>();

        /** Writes a picture of the given size and lists it under the id, its bytes served from its content address. */
        public static void addPicture(File picture, int id, int width, int height) throws IOException {
            FileOutputStream out = new FileOutputStream(picture);
            // The bitmap is blank; only its size matters, and PNG at quality 100 keeps it
            // lossless.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // Orientation 0, so the picture needs no rotation.
            images.add(new Object[]{id, picture.getPath(), 0});
            // Uses the same EXTERNAL_CONTENT_URI/id form the album reports as selectedItem.path,
            // so opening that URI reads this file's bytes through open().
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                    Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + id), () -> open(picture));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows are chosen only by whether the path contains /video/; every other URI gets the
            // image rows.
            boolean video = uri.getPath().contains("/video/");
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : video ? videos : images) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String column = projection[i];
                    // Any column other than _ID or DATA takes the third value, so orientation and
                    // duration both read row[2]. For example, projection {_id, _data, duration} on
                    // video row {7, path, 20000} yields {7, path, 20000}.
                    values[i] = MediaStore.MediaColumns._ID.equals(column) ? row[0]
                            : MediaStore.MediaColumns.DATA.equals(column) ? row[1] : row[2];
                }
                // Selection, arguments and sort order are ignored, so every row is returned in
                // insertion order.
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing here: insert answers null, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Application app;

    @Before
    public void setUp() throws Exception {
        HelpPhotoTestSession.signIn("Picker");
        app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted so the album is allowed to read the media store.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FakeMediaStore.images.clear();
        FakeMediaStore.videos.clear();
        // Pictures go into a Camera subfolder of the temporary folder; the check-in test later
        // builds its file paths from this layout.
        File camera = folder.newFolder("Camera");
        for (int i = 1; i <= 2; i++) {
            // i = 1 writes picture1.png at 40x30 under id 1, and i = 2 writes picture2.png at
            // 80x30 under id 2.
            FakeMediaStore.addPicture(new File(camera, "picture" + i + ".png"), i, 40 * i, 30);
        }
        // Registered after the rows exist; from here, queries to MediaStore.AUTHORITY reach
        // FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    private static FileInputStream open(File file) {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            // Rethrown unchecked so open() fits the lambda registered in addPicture, which
            // declares no checked exception.
            throw new IllegalStateException(e);
        }
    }

    /** Draws the preview (a crop view remembers the picture it last drew). */
    private static boolean previewShowsPicture(LocalAlbumActivity album) {
        // Drawing onto a throwaway 8x8 canvas runs the view's draw code; the check then relies on
        // getBitmap being set by that draw.
        album.bigIconView.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        return album.bigIconView.getBitmap() != null;
    }

    @Test
    public void storedPicturesAreListedAndTheChosenOneComesBack() {
        final LocalAlbumActivity album = Robolectric.buildActivity(LocalAlbumActivity.class,
                LocalAlbumActivity.newHiddenBottomTabIntent(app)).setup().get();
        // Loading is asynchronous, so the test waits until both pictures are listed and the
        // preview has drawn one.
        assertTrue(HelpPhotoTestSession.waitFor(() -> album.mediaManager.allImages.size() == 2
                && previewShowsPicture(album)));
        // The first picture, id 1, is selected on open and reported by its content URI, not by its
        // file path.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", album.mediaManager.selectedItem.path);
        // The grid: the camera tile, then the two pictures.
        assertEquals(3, album.mediaItems.size());

        // Confirming answers RESULT_OK with arg_media_uri. The file at that path must be
        // non-empty, so the chosen picture was written out as a real file.
        StartHarness.tap(album.findViewById(R.id.local_album_sure));
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        String chosen = shadowOf(album).getResultIntent().getStringExtra("arg_media_uri");
        assertTrue(new File(Uri.parse(chosen).getPath()).length() > 0);
    }

    /**
     * The mode tabs (check-in, photo, video): the album opens on check-in with its tab marked, the
     * video tab lists videos, the photo tab pictures.
     */
    @Test
    public void modeTabsSwitchTheAlbumAndALongVideoIsRefused() {
        // Adds the only video row, with a duration of 20000 in row[2] and a path to a file that is
        // never written.
        FakeMediaStore.videos.add(new Object[]{7, new File(folder.getRoot(), "long.mp4").getPath(), 20000});
        final LocalAlbumActivity album = Robolectric.buildActivity(LocalAlbumActivity.class,
                LocalAlbumActivity.newIntent(app)).setup().get();
        // Opening on the check-in tab still lists the two pictures.
        assertTrue(HelpPhotoTestSession.waitFor(() -> album.mediaManager.allImages.size() == 2));
        final android.view.ViewGroup tabs = (android.view.ViewGroup) album.findViewById(R.id.tabContainer);
        // Child 0 is the check-in tab, selected on open; child 2 is the video tab and child 1 the
        // photo tab.
        assertTrue(tabs.getChildAt(0).isSelected());
        StartHarness.tap(tabs.getChildAt(2));
        // On the video tab the list holds only the video, with no camera tile, and the video is
        // selected.
        assertTrue(HelpPhotoTestSession.waitFor(() -> album.mediaManager.selectedItem != null
                && album.mediaManager.selectedItem.duration == 20000 && album.mediaItems.size() == 1));

        // The video's thumbnail (not drawn under Robolectric) stands in the preview.
        album.bigIconView.setBackgroundBitmap(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        StartHarness.tap(album.findViewById(R.id.local_album_sure));
        // The long video is refused with this toast, and the next line checks that no activity was
        // started.
        assertEquals(app.getString(R.string.video_time_more_large), ShadowToast.getTextOfLatestToast());
        assertNull(StartHarness.nextStartedActivity());

        // The photo tab: the camera tile and the two pictures again.
        StartHarness.tap(tabs.getChildAt(1));
        // Switching to the photo tab sets currentMode to 1, turns showVideos off and lists the
        // camera tile plus two pictures.
        assertTrue(HelpPhotoTestSession.waitFor(() -> album.currentMode == 1 && !album.mediaManager.showVideos
                && album.mediaItems.size() == 3));
    }

    /** The system picker: the gallery chosen in its source dialog hands the picked picture back. */
    @Test
    public void galleryChosenInThePickerHandsThePictureBack() {
        // Registering a ResolveInfo for ACTION_PICK on image content gives the picker a gallery to
        // offer in its dialog.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        // A plain host activity starts the picker, and the intent it started is used to build the
        // picker itself.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MediaPickerActivity.startPicker(host, "image/*");
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // Item 1 of the source dialog is the gallery entry; choosing it makes the picker start
        // ACTION_PICK for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2");
        // Picture 2's content URI comes back from the gallery; the picker must pass it on
        // unchanged as arg_media_uri and finish.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(picker.isFinishing());
        assertEquals(picked.toString(), shadowOf(picker).getResultIntent().getStringExtra("arg_media_uri"));
    }

    /** The check-in editor's album tab: the picture picked in the album replaces the check-in's own. */
    @Test
    @Config(shadows = PhotoGpuImageShadow.class, qualifiers = "w360dp-h900dp")
    public void checkinEditorsAlbumTabTakesThePickedPicture() {
        MediaTransmission transmission = new MediaTransmission();
        transmission.setActiveType("type_daka");
        transmission.setCheckinEditType("type_edit_special");
        // The check-in's own picture is picture1 from the Camera folder made in setUp.
        transmission.setPictureFilePath(Uri.fromFile(new File(folder.getRoot(), "Camera/picture1.png")).toString());
        MediaHandleActivity editor = Robolectric.buildActivity(MediaHandleActivity.class, new Intent(app, MediaHandleActivity.class)
                .putExtra(BaseAddTagActivity.EXTRA_TRANSMISSION, transmission)).setup().get();
        // clickText finds the album tab by its label and clicks it, which must start
        // LocalAlbumActivity.
        assertTrue(HelpPhotoTestSession.clickText(editor, app.getString(R.string.go_local_album)));
        Intent album = StartHarness.nextStartedActivity();
        assertEquals(LocalAlbumActivity.class.getName(), album.getComponent().getClassName());

        String picked = Uri.fromFile(new File(folder.getRoot(), "Camera/picture2.png")).toString();
        // Answers the album request with picture2; the editor must store it in its transmission
        // and then show the course-picture label.
        shadowOf(editor).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("arg_media_uri", picked));
        assertEquals(picked, editor.transmission.getPictureFilePath());
        assertTrue(HelpPhotoTestSession.showsText(editor, app.getString(R.string.go_course_picture)));
    }
}
