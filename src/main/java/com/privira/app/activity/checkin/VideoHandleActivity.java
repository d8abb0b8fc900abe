/*
 * Extends MediaHandleActivity with a square canvas and a crop view. onCreate sizes the canvas,
 * adds CropFragment only on a first start, and posts the picture load to the crop view.
 * CropFragment reports its toggle through onCropStatusChanged. The Next item writes the crop to a
 * temporary JPEG, puts the placed stickers and that file's URI into the transmission, and starts
 * publishing.
 */
package com.privira.app.activity.checkin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.activity.MediaPickerActivity;
import com.privira.app.activity.MediaPublishActivity;
import com.privira.app.entity.extra.MediaTransmission;
import com.privira.app.fragment.checkin.CropFragment;
import com.privira.app.fragment.checkin.CropStatusListener;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.view.CropView;

import java.io.File;

/**
 * The cover of a video feed: the transmission's picture in a crop view that CropFragment's toggle
 * switches between the whole picture (1) and the covering square (2), with tags on it. Next saves
 * the cropped square as the cover and goes on to publishing.
 */
public class VideoHandleActivity extends MediaHandleActivity implements CropStatusListener {

    /**
     * Started with startActivity, not for a result, so nothing is returned from this screen.
     */
    public static void start(Activity activity, MediaTransmission transmission) {
        Intent intent = new Intent(activity, VideoHandleActivity.class);
        intent.putExtra(ARG_MEDIA_TRANSMISSION, transmission);
        activity.startActivity(intent);
    }

    CropView cropView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_handle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the height to the screen width makes the canvas square before its first layout.
        findViewById(R.id.video_canvas).getLayoutParams().height = ScreenMetrics.INSTANCE.getScreenWidth();
        cropView = (CropView) findViewById(R.id.video_crop_view);
        // On recreation the fragment manager restores CropFragment itself, so it is added only
        // when there is no saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.video_crop_container, CropFragment.newInstance())
                    .commit();
        }
        // Posting defers the load to a later pass of the main thread, after onCreate and the
        // height change above.
        cropView.post(new BackgroundPictureLoader(this));
    }

    @Override
    public void onCropStatusChanged(int cropStatus) {
        // Any value other than 1, such as 2, fits the covering square.
        if (cropStatus == 1) {
            cropView.fitImage();
        } else {
            cropView.fitBitmap();
        }
    }

    final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next) {
            String path = MediaPickerActivity.getPublishTempPath(this);
            // A null path means no temporary location was available. The item is still consumed,
            // so the screen stays open.
            if (path == null) {
                showMessage(getString(R.string.out_of_storage));
                return true;
            }
            // The crop is written before the transmission is updated, so the path recorded below
            // names the new file.
            MediaPickerActivity.saveCropViewAsJpeg(path, cropView);
            transmission.setStickers(toStickerEntities());
            transmission.setPictureFilePath(Uri.fromFile(new File(path)).toString());
            MediaPublishActivity.start(this, transmission);
            return true;
        }
        // Other items, such as home or up, go to the base class.
        return super.onOptionsItemSelected(item);
    }
}
