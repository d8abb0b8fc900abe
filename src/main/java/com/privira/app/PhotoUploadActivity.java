/*
 * Previews a tagged photo and posts it as a feed entry, with a text caption and any stickers.
 * onCreate reads the image path and the sticker list from the launching intent and shows a
 * downsampled preview. The upload menu item shows a progress dialog and runs a PostFeedRequest
 * through the spice manager. On success the activity broadcasts the "ExitPhoto" action. The
 * receiver registered in onResume then calls finish(), and any other screen listening for that
 * action gets the same broadcast.
 */
package com.privira.app;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.model.ImageSticker;
import com.privira.app.service.net.PostFeedRequest;
import com.privira.app.service.misc.ApiListener;

import java.util.List;

public class PhotoUploadActivity extends BaseActivity {

    /**
     * Image file path from the "taggedFilePath" extra; the preview decode and the upload request
     * both use it.
     */
    private String taggedFilePath;
    private ImageView iv_pupload_preview;
    private EditText et_pupload_content;
    private List<ImageSticker> mStickerList;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_upload);

        iv_pupload_preview = (ImageView) findViewById(R.id.iv_pupload_preview);
        et_pupload_content = (EditText) findViewById(R.id.et_pupload_content);
        Intent intent = getIntent();
        taggedFilePath = intent.getStringExtra("taggedFilePath");
        mStickerList = intent.getParcelableArrayListExtra("StickerList");

        // A sample size of 6 makes the decoder skip pixels. The decoder rounds this down to a
        // power of two, so a 4000x3000 photo decodes at 1/4 size, about 1000x750, which keeps the
        // preview bitmap small.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 6;
        iv_pupload_preview.setImageBitmap(BitmapFactory.decodeFile(taggedFilePath, options));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume; the matching unregister is in onDestroy.
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("ExitPhoto");
        registerReceiver(broadcastReceiver, mIntentFilter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_photo_upload, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.photo_upload) {

            // The dialog is only shown while the activity is not finishing, because a finishing
            // activity cannot host a new window; the request below is sent either way.
            if (!isFinishing()) {
                progressDialog = ProgressDialog.show(
                        this,
                        null,
                        "图片信息发布中，请稍后…",
                        true
                );
                progressDialog.setCancelable(true);
            }

            // An empty sticker list is passed to the request as null rather than as an empty list.
            PostFeedRequest request = new PostFeedRequest(
                    et_pupload_content.getText().toString(),
                    taggedFilePath,
                    mStickerList.size() != 0 ? mStickerList : null
            );

            // The success path does not dismiss the dialog itself; onDestroy dismisses it once the
            // broadcast below has finished this activity.
            getSpiceManager().execute(request, new ApiListener<Void>() {
                @Override
                public void onRequestSuccess(Void vo) {
                    Toast toast = Toast.makeText(PhotoUploadActivity.this, "发布成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    Intent intent = new Intent();
                    // sendBroadcast delivers this to this activity's own receiver and to any other
                    // receiver registered for the same action.
                    intent.setAction("ExitPhoto");
                    sendBroadcast(intent);
                }

                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    super.onRequestFailure(spiceException);
                    // On failure only the dialog closes, so the screen stays open and the user can
                    // try the upload again.
                    progressDialog.dismiss();
                }
            });
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Ends this screen whenever an "ExitPhoto" broadcast arrives, whether it was sent here or
     * elsewhere.
     */
    protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}
