/*
 * Lets the user crop a picture into an avatar and uploads the result. The image path comes from
 * the "picPath" extra. Once the window has focus and the crop view has its size, a square
 * thumbnail as wide as the view is loaded on the bitmap spice service and set as the view's
 * background. The submit menu item writes the crop to a timestamped file in the external cache
 * directory and uploads it with ImageUploadRequest. It then returns the avatar string from the
 * server to the caller under the "avatar" extra with RESULT_OK.
 */
package com.privira.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.service.net.ImageUploadRequest;
import com.privira.app.view.CropView;
import com.privira.app.service.misc.ApiListener;
import com.privira.foundation.io.media.BitmapThumbnailRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ProfileConsummateCropActivity extends BaseActivity {

    String picPath;
    private CropView cropView;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_consummate_crop);

        picPath = getIntent().getStringExtra("picPath");
        cropView = (CropView) findViewById(R.id.cv_apcc_crop);
    }

    /**
     * The work waits for window focus rather than onCreate because the view's width is zero before
     * layout. This runs on every focus gain, so the thumbnail is requested again each time the
     * window regains focus, for instance after a dialog closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            File file = new File(picPath);
            // A missing file leaves the crop view without a background, and no message is shown.
            if (file.exists()) {
                SpiceManager spiceBitmap = (SpiceManager) serviceRegistry
                        .getService(BITMAP_SERVICE_NAME);
                // The width is passed for both sizes, so the thumbnail is sized to a square as
                // wide as the crop view; an empty failure handler means a load error is silently
                // ignored.
                spiceBitmap.execute(new BitmapThumbnailRequest(
                        file,
                        cropView.getWidth(),
                        cropView.getWidth()),
                        new RequestListener<Bitmap>() {
                            @Override
                            public void onRequestFailure(SpiceException spiceException) {
                            }

                            @Override
                            public void onRequestSuccess(Bitmap bitmap) {
                                cropView.setBackgroundBitmap(bitmap);
                            }
                        });
            }
        }
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_profile_consummate_crop, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_mpcc_submit) {
            submit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submit() {

        // The dialog is only shown while the activity is not finishing; the save and the upload
        // still run either way.
        if (!isFinishing()) {
            progressDialog = ProgressDialog.show(
                    this,
                    null,
                    "头像上传中，请稍后…",
                    true
            );
            progressDialog.setCancelable(true);
        }

        // The crop is written to the file before the upload request is queued, because the request
        // is given only the file name and reads the image from it.
        final String fileName = getTempFilePath();
        cropView.saveToFile(fileName);

        getSpiceManager().execute(new ImageUploadRequest(fileName), new ApiListener<String>() {
            @Override
            public void onRequestSuccess(String avatar) {
                // On success the caller receives the avatar string in the result intent, and this
                // screen closes.
                progressDialog.dismiss();
                Toast toast = Toast.makeText(ProfileConsummateCropActivity.this, "上传成功", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                Intent intent = new Intent();
                intent.putExtra("avatar", avatar);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // On failure ApiListener's own handling runs first; then the dialog closes, and
                // the user stays on the crop screen.
                super.onRequestFailure(spiceException);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds the path from the current time to the second, so two submits within the same second
     * get the same path.
     */
    private String getTempFilePath() {
        final Date d = new Date();
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        File dir = getExternalCacheDir();
        // mkdirs is only attempted when the directory is missing; its result is only logged and
        // does not stop the path from being returned.
        if (!dir.exists()) {
            boolean result = dir.mkdirs();
            if (result) {
                Log.i("crop", "directory created");
            }
        }
        return dir.getAbsolutePath() + File.separator + df.format(d) + ".jpg";
    }
}
