package com.privira.app.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.foundation.BaseImmersiveActivity;
import com.privira.app.view.CropView;
import com.privira.foundation.io.BitmapRequest;
import com.privira.foundation.util.FileUtils;

import java.io.File;
import java.io.IOException;

public class PhotoCropActivity extends BaseImmersiveActivity {

    public static Intent newIntent(Context context, String picPath) {
        Intent intent = new Intent(context, PhotoCropActivity.class);
        intent.putExtra("picPath", picPath);
        return intent;
    }

    public static String getResultPath(Intent intent) {
        return intent.getStringExtra("result");
    }

    private String picPath;

    CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_crop);

        picPath = getIntent().getStringExtra("picPath");

        cropView = (CropView) findViewById(R.id.cv_apc_crop);
    }

    /**
     * True until the image load has been started, so the load runs on the first focus only and not
     * on later focus changes.
     */
    private boolean cropStarted = true;

    ProgressDialog progressDialog;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The crop view has its size only once the window has focus
        if (hasFocus && cropStarted) {
            cropStarted = false;
            // The dialog is created not cancelable and the next line makes it cancelable, so back
            // can dismiss it while loading.
            progressDialog = ProgressDialog.show(this, null, "正在加载图片，请稍后…", true, false);
            // The bitmap is then requested at the crop view's width for both dimensions, a square
            // target, and delivered to PhotoCropLoadCallback.
            progressDialog.setCancelable(true);
            ((com.octo.android.robospice.SpiceManager) serviceRegistry.getService(BITMAP_SERVICE_NAME)).execute(
                    new BitmapRequest(picPath, cropView.getWidth(), cropView.getWidth()),
                    new PhotoCropLoadCallback(this)
            );
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing a dialog that is still showing keeps it from outliving the window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean toReturn;
        switch (item.getItemId()) {
            case R.id.action_submit: {
                String result = saveCroppedImage();
                // A null path means the temporary file could not be created; that, or a crop that
                // could not be written, is reported to the user as a storage problem.
                if (result == null || !cropView.saveToFile(result)) {
                    Toast toast = Toast.makeText(this, "存储空间不足，请清理后重试…", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    Intent data = new Intent();
                    data.putExtra("result", "file://" + result);
                    setResult(RESULT_OK, data);
                    finish();
                }
                // The submit item counts as handled whether or not the save succeeded.
                toReturn = true;
                break;
            }
            default: {
                toReturn = super.onOptionsItemSelected(item);
                break;
            }
        }
        return toReturn;
    }

    private String saveCroppedImage() {
        String path = null;
        try {
            // An IOException leaves path null, which the submit handler reports as a storage
            // problem.
            File result = FileUtils.createTempCacheFile(this, "crop-", ".jpg");
            path = result.getAbsolutePath();
        } catch (IOException ignored) {
        }
        return path;
    }

}
