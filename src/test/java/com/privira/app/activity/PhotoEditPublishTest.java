/*
 * Drives the photo and video editor under Robolectric against a stub-server session. Before each
 * test, openEditor signs in, writes a blank PNG to a temporary folder, hands its file URI to
 * MediaHandleActivity in a MediaTransmission, and waits until the editor has its thumbnail. Tests
 * then switch the editor's pages, click its banner or continue action, and follow each intent the
 * editor starts by building the next activity from that same intent. Results from those activities
 * are fed back by hand. Checks read the editor's fields and views, the filter the GPU shadow last
 * saw, and the stub server's tables.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.privira.app.HelpPhotoTestSession;
import com.privira.app.PhotoGpuImageShadow;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.checkin.BaseAddTagActivity;
import com.privira.app.entity.extra.MediaTransmission;
import com.privira.app.view.ImageTransform;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo editor and publishing: the filters page lists its filters and a tapped filter is applied
 * to the picture (GPUImage's GPU work stands in through PhotoGpuImageShadow: Robolectric has no
 * OpenGL ES); on the tags page the banner opens the tag screen, whose chosen topic goes on the
 * banner; continuing renders the banner and opens publishing, which uploads the picture and posts
 * the feed with its text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoGpuImageShadow.class, qualifiers = "w360dp-h900dp")
public class PhotoEditPublishTest {

    /**
     * Each test gets a new folder that is deleted afterwards, so picture and video files never
     * carry over from one test to the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    /**
     * Kept so the publishing test can read the stub server's tables and compare against the
     * signed-in user's id.
     */
    private HelpPhotoTestSession session;
    private MediaHandleActivity editor;

    @Before
    public void openEditor() throws Exception {
        // Sign-in comes before the editor is built; the returned session holds the server that
        // later assertions query.
        session = HelpPhotoTestSession.signIn("Editor");
        app = RuntimeEnvironment.getApplication();
        File picture = folder.newFile("picture.png");
        FileOutputStream out = new FileOutputStream(picture);
        // A blank 300x300 bitmap is enough, since no test checks pixel content; PNG ignores the
        // quality argument of 100.
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        MediaTransmission transmission = new MediaTransmission();
        // "type_photo" picks the photo flow, whose pages the tests index as 0 filters, 1 tags, 2
        // stickers.
        transmission.setActiveType("type_photo");
        // The photo is passed as a file URI string, while the video test passes a plain absolute
        // path through setVideoFilePath.
        transmission.setPictureFilePath(Uri.fromFile(picture).toString());
        // setup() takes the activity through create, start and resume, so its views and fragments
        // exist on return.
        editor = Robolectric.buildActivity(MediaHandleActivity.class,
                new Intent(app, MediaHandleActivity.class).putExtra(BaseAddTagActivity.EXTRA_TRANSMISSION, transmission))
                .setup().get();
        // Each test starts only once thumbnail is non-null, so none of them acts on an editor that
        // has no picture yet.
        assertTrue(HelpPhotoTestSession.waitFor(() -> editor.thumbnail != null));
    }

    @Test
    public void tappedFilterIsAppliedToThePicture() {
        // The strip scrolled to the sixth filter, Sepia.
        assertTrue(HelpPhotoTestSession.showsText(editor, "Contrast"));
        // The filter strip is the RecyclerView inside the PhotoFiltersFragment; position 5 is
        // zero-based, and scrolling binds that item so clickText can find it on screen.
        for (android.support.v4.app.Fragment page : editor.getSupportFragmentManager().getFragments()) {
            if (page instanceof com.privira.app.fragment.PhotoFiltersFragment) {
                ((android.support.v7.widget.RecyclerView) page.getView().findViewById(R.id.list)).scrollToPosition(5);
            }
        }
        // The item's text must be on screen before it can be clicked, so visibility is checked
        // first.
        assertTrue(HelpPhotoTestSession.showsText(editor, "Sepia"));
        assertTrue(HelpPhotoTestSession.clickText(editor, "Sepia"));
        // The shadow records the filter it was handed, so this checks which filter type the tap
        // chose, not any pixels.
        assertTrue(PhotoGpuImageShadow.lastFilter instanceof GPUImageSepiaToneFilter);
        // Only the presence of a bitmap is checked, because the shadow, not a GPU, produced it.
        BitmapDrawable shown = (BitmapDrawable) editor.imageViewBg.getDrawable();
        assertNotNull(shown.getBitmap());
    }

    @Test
    public void topicChosenOnTheTagScreenGoesOnTheBanner() {
        // The topic is typed as photo to match the editor's media, and its start and end times
        // span the present.
        session.server.store.table("topics").insert(stubserver.StubServer.map("id", "topic-plank", "title", "Plank week",
                "type", "photo", "startTime", "2020-01-01T00:00:00Z", "endTime", "2099-01-01T00:00:00Z"));
        // Pages of a photo: filters, tags, stickers.
        editor.viewPager.setCurrentItem(1);
        // On the tags page the banner click starts the tag screen; nextStartedActivity hands back
        // the intent it started.
        editor.findViewById(R.id.banner_layout).performClick();
        Intent tagScreen = StartHarness.nextStartedActivity();
        assertEquals(AddMediaTagsActivity.class.getName(), tagScreen.getComponent().getClassName());

        // Built from the very intent the editor started, the tag screen receives the editor's
        // extras.
        final AddMediaTagsActivity tags = Robolectric.buildActivity(AddMediaTagsActivity.class, tagScreen).setup().get();
        assertTrue(HelpPhotoTestSession.showsText(tags, "Plank week"));
        assertTrue(HelpPhotoTestSession.clickText(tags, "Plank week"));
        // Tapping a topic both finishes the tag screen and sets RESULT_OK with a result intent.
        assertTrue(tags.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tags).getResultCode());

        // Separately built Robolectric activities do not pass results to each other, so the tag
        // screen's result is delivered to the editor by hand, matched by its started intent.
        shadowOf(editor).receiveResult(tagScreen, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        assertTrue(HelpPhotoTestSession.showsText(editor, "Plank week"));
        // The choice reaches both the screen and the transmission's program name.
        assertEquals("Plank week", editor.transmission.getProgramName());
    }

    @Test
    public void bannerOnTheStickerPageOpensNoTagScreen() {
        // Pages of a photo: filters, tags, stickers.
        editor.viewPager.setCurrentItem(2);
        editor.findViewById(R.id.banner_layout).performClick();
        // Null shows that the click on page index 2 started no activity.
        assertEquals(null, StartHarness.nextStartedActivity());
    }

    /**
     * The share toggles are kept for the next post; the private one holds for one screen only. On
     * a short screen, where the toggles sit below the fold.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void shareTogglesAreKeptForTheNextPost() {
        // Continue opens publishing; its intent is reused below to build two publishing screens,
        // one after the other.
        editor.findViewById(R.id.action_continue).performClick();
        Intent next = StartHarness.nextStartedActivity();
        MediaPublishActivity publish = Robolectric.buildActivity(MediaPublishActivity.class, next).setup().get();
        StartHarness.tap(publish.findViewById(R.id.sysn_weibo));
        StartHarness.tap(publish.findViewById(R.id.sysn_wechat_timeline));
        StartHarness.tap(publish.findViewById(R.id.private_view));

        // A second screen built from the same intent stands in for the next post and shows which
        // choices were kept.
        MediaPublishActivity again = Robolectric.buildActivity(MediaPublishActivity.class, next).setup().get();
        assertTrue(again.findViewById(R.id.sysn_weibo).isSelected());
        assertTrue(again.findViewById(R.id.sysn_wechat_timeline).isSelected());
        // Unlike the two share toggles, the private toggle comes back unselected.
        assertFalse(again.findViewById(R.id.private_view).isSelected());
        // Back off, so no later post goes on to share.
        StartHarness.tap(again.findViewById(R.id.sysn_weibo));
        StartHarness.tap(again.findViewById(R.id.sysn_wechat_timeline));
    }

    /** A portrait video's banner keeps the picture's portrait shape, 3 wide to 4 high. */
    @Test
    public void portraitVideoGetsAPortraitBanner() throws Exception {
        // The file is empty; ShadowMediaMetadataRetriever answers for this path from the values
        // registered below, so nothing is decoded.
        String video = folder.newFile("clip.mp4").getAbsolutePath();
        // 285 by 380 is exactly 3 to 4: 285/3 = 95 and 380/4 = 95.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "285");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "380");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
        // Frame times are in microseconds and duration in milliseconds: 3,000,000 µs is 3 s into
        // the 6000 ms clip.
        ShadowMediaMetadataRetriever.addFrame(video, 3000000, Bitmap.createBitmap(285, 380, Bitmap.Config.ARGB_8888));
        MediaTransmission transmission = new MediaTransmission();
        transmission.setActiveType("type_video");
        transmission.setVideoFilePath(video);
        MediaHandleActivity videoEditor = Robolectric.buildActivity(MediaHandleActivity.class,
                new Intent(app, MediaHandleActivity.class).putExtra(BaseAddTagActivity.EXTRA_TRANSMISSION, transmission))
                .setup().get();
        // Running the main looper's pending work lets layout finish before the banner is measured.
        shadowOf(Looper.getMainLooper()).idle();
        View banner = videoEditor.findViewById(R.id.banner_layout);
        // Multiplying before dividing keeps integer precision, since 3/4 alone would be 0: a
        // height of 480 needs a width of 360.
        assertEquals(banner.getHeight() * 3 / 4, banner.getWidth());
    }

    /** Back from publishing, the stickers have no delete button, and a tap where it sat keeps the sticker. */
    @Test
    public void backFromPublishingATapOnAStickerCornerKeepsIt() {
        // Adds one 100x100 sticker to the sticker view.
        editor.onDecalAdded(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // The editor stays alive after continuing, so its sticker view can be touched as if the
        // user had come back.
        editor.findViewById(R.id.action_continue).performClick();
        assertEquals(MediaPublishActivity.class.getName(), StartHarness.nextStartedActivity().getComponent().getClassName());
        // The sticker list is private and is read by reflection.
        List<?> decals = ReflectionHelpers.getField(editor.view_decal, "decals");
        // (100, 0) is the sticker's top-right corner in its own coordinates; mapPoints moves it
        // through the sticker's matrix into view coordinates.
        float[] corner = {100, 0};
        ((ImageTransform) decals.get(0)).matrix.mapPoints(corner);
        // A down and an up at the same point, both at time 0, make a single tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            editor.view_decal.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, corner[0], corner[1], 0));
        }
        assertEquals(1, decals.size());
    }

    @Test
    public void continuingOpensPublishingWhichPostsTheFeed() throws Exception {
        editor.findViewById(R.id.action_continue).performClick();
        Intent next = StartHarness.nextStartedActivity();
        assertEquals(MediaPublishActivity.class.getName(), next.getComponent().getClassName());

        final MediaPublishActivity publish = Robolectric.buildActivity(MediaPublishActivity.class, next).setup().get();
        ((EditText) publish.findViewById(R.id.upload_content)).setText("Fresh from the gym");
        // Typing takes a while: the next tap is not a double tap (the app's guard reads the wall
        // clock and drops taps within two seconds of the last).
        new java.util.concurrent.CountDownLatch(1).await(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The tap comes only after the 2100 ms wait above, so the double-tap guard lets it
        // through.
        StartHarness.tap(publish.findViewById(R.id.to_publish));
        // Publishing finishes only after the upload and the post, so this wait covers both.
        assertTrue(HelpPhotoTestSession.waitFor(publish::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());

        // Scans every feed for the typed text; if several match, the last wins, and if none match,
        // feed stays null and the next line throws.
        Map<String, Object> feed = null;
        for (Map<String, Object> row : session.server.store.table("feeds").all()) {
            if ("Fresh from the gym".equals(row.get("content"))) {
                feed = row;
            }
        }
        // String.valueOf lets the check hold whether the store keeps the id as a number or as
        // text.
        assertEquals(session.userId, String.valueOf(feed.get("userId")));
        // The feed's image is a map whose id keys a row in the files table, the uploaded picture.
        Object image = ((Map<?, ?>) feed.get("image")).get("id");
        assertNotNull(session.server.store.table("files").get(String.valueOf(image)));
    }
}
