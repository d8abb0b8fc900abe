/*
 * Lets the user crop a picture whose file path arrives as the picPath extra. The image is loaded
 * once, on the first window focus, after the crop view has been laid out. It arrives as a
 * thumbnail sized from the view's width, and a cancelable progress dialog shows until it does.
 * Confirming the crop writes it to a timestamped JPEG in the external cache and opens
 * PhotoDecalActivity with that path. An ExitPhoto broadcast finishes this screen.
 */
package com.privira.app;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.privira.app.view.CropView;
import com.privira.foundation.io.media.BitmapThumbnailRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoCropActivity extends BaseActivity {
    private CropView cropView;

    private String picPath;
    private ProgressDialog progressDialog;
    /**
     * Guards the image load so that later focus changes do not load it again.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_crop);
        picPath = getIntent().getStringExtra("picPath");
        cropView = (CropView)findViewById(R.id.cv_apc_crop);
    }

    @Override
    public void onDestroy() {
        // The receiver is registered in onResume, so it is released here along with any open
        // dialog.
        unregisterReceiver(broadcastReceiver);
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter  = new IntentFilter();
        filter.addAction("ExitPhoto");
        // Any sender of the ExitPhoto broadcast closes this screen through broadcastReceiver.
        registerReceiver(broadcastReceiver,filter);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Waiting for focus means the layout pass has run, so cropView.getWidth() below is the
        // real size rather than 0.
        if (hasFocus&&isFirst) {
            isFirst =false;
            progressDialog = ProgressDialog.show(this, null, "正在加载图片，请稍后…", true);
            progressDialog.setCancelable(true);

            File file = new File(picPath);
            // If the file is missing, no request is sent and the dialog stays up until the user
            // cancels it.
            if (file.exists()) {
                SpiceManager bitmapSpiceManager = (SpiceManager) serviceRegistry.
                        getService(BITMAP_SERVICE_NAME);
                // The same view width is passed for both dimensions of the requested thumbnail.
                bitmapSpiceManager.execute(new BitmapThumbnailRequest(file, cropView.getWidth(), cropView.getWidth()),
                        new RequestListener<Bitmap>() {
                            @Override
                            public void onRequestFailure(SpiceException spiceException) {
                                progressDialog.dismiss();
                                Toast toast = Toast.makeText(PhotoCropActivity.this, "加载失败", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }

                            @Override
                            public void onRequestSuccess(Bitmap bitmap) {
                                cropView.setBackgroundBitmap(bitmap);
                                progressDialog.dismiss();
                                Toast toast = Toast.makeText(PhotoCropActivity.this, "加载成功", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_crop, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.crop_confirm) {
            String croppedFilePath = getTempFilePath();
            // If the crop cannot be written the user stays here.
            if (!cropView.saveToFile(croppedFilePath)) {
                Toast.makeText(this, R.string.toast_save_picture_failed, Toast.LENGTH_SHORT).show();
                return true;
            }
            Intent intent = new Intent(this,PhotoDecalActivity.class);
            // The saved path is handed on under the croppedFilePath key.
            intent.putExtra("croppedFilePath",croppedFilePath);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }

    };

    private String getTempFilePath(){
        Date date = new Date();
        // File names follow the yyyy-MM-dd_HH-mm-ss pattern plus .jpg, so two crops saved within
        // the same second get the same path.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        File cacheDir = getExternalCacheDir();
        File outFile;
        // The cache directory is created if absent; the log line is written only when mkdirs
        // reports success.
        if(!cacheDir.exists()){
            if(cacheDir.mkdirs())
                Log.i("crop","directory created");
        }
        outFile = new File(cacheDir.getAbsolutePath() + File.separator +
                sdf.format(date) + ".jpg");
        return outFile.getAbsolutePath();
    }
}
