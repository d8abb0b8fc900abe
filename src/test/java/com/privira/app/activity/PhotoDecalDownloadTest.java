package com.privira.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import com.privira.app.HelpPhotoTestSession;
import com.privira.app.PhotoGpuImageShadow;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.checkin.BaseAddTagActivity;
import com.privira.app.entity.extra.MediaTransmission;
import com.privira.app.fragment.checkin.DecalUpdateFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Stickers: the editor's sticker page lists the server's stickers missing on the device; "update"
 * downloads them one by one from the file host, and each sticker tapped goes on the photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoGpuImageShadow.class, qualifiers = "w360dp-h900dp")
public class PhotoDecalDownloadTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void downloadedStickerGoesOnThePhoto() throws Exception {
        HelpPhotoTestSession.signIn("Stickers");
        File picture = folder.newFile("picture.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        MediaTransmission transmission = new MediaTransmission();
        transmission.setActiveType("type_photo");
        transmission.setPictureFilePath(Uri.fromFile(picture).toString());
        final MediaHandleActivity editor = Robolectric.buildActivity(MediaHandleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MediaHandleActivity.class)
                        .putExtra(BaseAddTagActivity.EXTRA_TRANSMISSION, transmission)).setup().get();
        // Pages of a photo: filters, tags, stickers.
        editor.viewPager.setCurrentItem(2);
        final View[] update = new View[1];
        final android.support.v7.widget.RecyclerView[] list = new android.support.v7.widget.RecyclerView[1];
        assertTrue(HelpPhotoTestSession.waitFor(() -> {
            for (Fragment page : editor.getSupportFragmentManager().getFragments()) {
                if (page instanceof DecalUpdateFragment && page.getView() != null) {
                    // The list hides once the server's list names stickers to download.
                    list[0] = (android.support.v7.widget.RecyclerView) page.getView().findViewById(R.id.list);
                    update[0] = list[0].getVisibility() == View.GONE ? page.getView().findViewById(R.id.update_decal_now) : null;
                }
            }
            return update[0] != null;
        }));
        StartHarness.tap(update[0]);
        // All three downloaded, the list shows them again.
        assertTrue(HelpPhotoTestSession.waitFor(() -> list[0].getVisibility() == View.VISIBLE && list[0].getAdapter().getItemCount() == 3));
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "FitTime/decal/strong.png").length() > 0);

        // Each of the three is laid out with its size and goes on the photo when tapped.
        assertTrue(HelpPhotoTestSession.waitFor(() -> list[0].getChildCount() == 3));
        for (int i = 0; i < 3; i++) {
            final int added = i + 1;
            StartHarness.tap(list[0].getChildAt(i));
            assertTrue(HelpPhotoTestSession.waitFor(() -> ((List<?>) ReflectionHelpers.getField(editor.view_decal, "decals")).size() == added));
        }
    }
}
