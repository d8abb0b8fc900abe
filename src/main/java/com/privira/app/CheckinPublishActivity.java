/*
 * Builds a check-in card from a picture and publishes it. The picture path and a project name come
 * in through the launching intent. On first window focus the picture is decoded into a square crop
 * view, and a check-in request fills in the record id, date and day number. The user can then pick
 * one of five moods and a location. The publish menu item renders the main layout to a square JPEG
 * in the external cache and posts it with the typed text and the check-in id. A successful post
 * broadcasts "ExitCheckin", which this activity's receiver answers by finishing.
 */
package com.privira.app;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.model.Checkin;
import com.privira.app.service.net.PostFeedRequest;
import com.privira.app.service.net.PostForCheckinRequest;
import com.privira.app.view.CropViewForCheckin;
import com.privira.app.service.misc.ApiListener;
import com.privira.foundation.io.media.BitmapThumbnailRequest;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CheckinPublishActivity extends BaseActivity {

    /**
     * Root layout that CreateNewPhoto draws into a bitmap, so everything inside it ends up in the
     * published image.
     */
    private RelativeLayout rl_acp_main;
    private ImageView iv_acp_mood;
    private ImageView iv_acp_easy, iv_acp_soeasy, iv_acp_notbad, iv_acp_tired, iv_acp_sotired;
    private LinearLayout ll_acp_location;
    private ImageView iv_acp_location;
    private TextView tv_acp_ymd, tv_acp_location, tv_acp_temp1, tv_acp_temp2, tv_acp_days, tv_acp_des, tv_acp_program;
    private EditText et_acp_content;
    private RelativeLayout rl_acp_bander;
    /**
     * Holds the decoded picture; its width sizes the thumbnail, and its height minus width drives
     * createPicOffset and the banner position.
     */
    private CropViewForCheckin cv_acp_crop;

    private Typeface ctf;
    private Typeface etf;

    /**
     * Lets the picture load and check-in request in onWindowFocusChanged run once, though focus is
     * regained each time the location picker returns.
     */
    private boolean isFirst = true;
    /**
     * Top row of the square cut from the rendered layout, half of crop height minus crop width; a
     * 1080x1500 crop view gives (1500-1080)/2 = 210.
     */
    private int createPicOffset;

    private String picPath;
    private String proName;

    /**
     * Selected mood: 0 is none, and 1 to 5 are soeasy, easy, notbad, tired and sotired in that
     * order.
     */
    private int expressionTag = 0;

    /**
     * Check-in id from the server response, passed to the feed post; it stays null until the
     * check-in request succeeds.
     */
    private String checkIn;

    private ProgressDialog generatingDialog, publishingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin_publish);

        AssetManager mgr = getAssets();
        // ctf is applied to the text labels and etf only to the day counter.
        ctf = Typeface.createFromAsset(mgr, "fonts/RTWSBanHeiG0v1.ttf");
        etf = Typeface.createFromAsset(mgr, "fonts/ImpactMTStd.otf");

        Intent intent = getIntent();
        // picPath must be non-null, because onWindowFocusChanged passes it to the File
        // constructor, which throws on null.
        picPath = intent.getStringExtra("picPath");
        proName = intent.getStringExtra("proName");

        init();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onResume.
        unregisterReceiver(broadcastReceiver);
        // Either dialog may still be showing if a request has not returned yet, so it is dismissed
        // before the window goes away.
        if (generatingDialog != null) {
            generatingDialog.dismiss();
        }
        if (publishingDialog != null) {
            publishingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for the action that onOptionsItemSelected broadcasts after a successful post.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ExitCheckin");
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Finishes on any "ExitCheckin" broadcast, whatever its extras.
     */
    protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Binds views, so it must run after setContentView. It applies ctf to the labels, shows
     * proName, sends location touches to mOnTouchListener and sends mood clicks to
     * mOnClickListener.
     */
    private void init() {
        rl_acp_main = (RelativeLayout) findViewById(R.id.rl_acp_main);

        ll_acp_location = (LinearLayout) findViewById(R.id.ll_acp_location);

        et_acp_content = (EditText) findViewById(R.id.et_acp_content);
        tv_acp_temp1 = (TextView) findViewById(R.id.tv_acp_temp1);
        tv_acp_temp2 = (TextView) findViewById(R.id.tv_acp_temp2);
        tv_acp_days = (TextView) findViewById(R.id.tv_acp_days);
        tv_acp_des = (TextView) findViewById(R.id.tv_acp_des);
        tv_acp_des.setTypeface(ctf);
        tv_acp_program = (TextView) findViewById(R.id.tv_acp_program);
        tv_acp_program.setTypeface(ctf);
        tv_acp_program.setText(proName);
        tv_acp_ymd = (TextView) findViewById(R.id.tv_acp_ymd);
        tv_acp_ymd.setTypeface(ctf);
        tv_acp_location = (TextView) findViewById(R.id.tv_acp_location);
        tv_acp_location.setTypeface(ctf);

        iv_acp_mood = (ImageView) findViewById(R.id.iv_acp_mood);

        iv_acp_location = (ImageView) findViewById(R.id.iv_acp_location);
        iv_acp_location.setOnTouchListener(mOnTouchListener);

        iv_acp_easy = (ImageView) findViewById(R.id.iv_acp_easy);
        iv_acp_easy.setOnClickListener(mOnClickListener);
        iv_acp_soeasy = (ImageView) findViewById(R.id.iv_acp_soeasy);
        iv_acp_soeasy.setOnClickListener(mOnClickListener);
        iv_acp_notbad = (ImageView) findViewById(R.id.iv_acp_notbad);
        iv_acp_notbad.setOnClickListener(mOnClickListener);
        iv_acp_tired = (ImageView) findViewById(R.id.iv_acp_tired);
        iv_acp_tired.setOnClickListener(mOnClickListener);
        iv_acp_sotired = (ImageView) findViewById(R.id.iv_acp_sotired);
        iv_acp_sotired.setOnClickListener(mOnClickListener);
        cv_acp_crop = (CropViewForCheckin) findViewById(R.id.cv_acp_crop);
        rl_acp_bander = (RelativeLayout) findViewById(R.id.rl_acp_bander);
    }

    /**
     * Re-places the banner whenever the crop view resizes. With width 1080, height 1500 and a
     * 300px banner, the offset is 210 and topMargin is (1500+1080)/2 - 300 = 990. The banner's
     * bottom then sits at 1290 = 210 + 1080, the lower edge of the centred square.
     */
    final CropViewForCheckin.OnSizeChangeListener mCropViewChangedListener = new CropViewForCheckin.OnSizeChangeListener() {

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            createPicOffset = (cv_acp_crop.getHeight() - cv_acp_crop.getWidth()) / 2;
            int offset = (cv_acp_crop.getHeight() + cv_acp_crop.getWidth()) / 2 - rl_acp_bander.getHeight();
            // Builds params from the banner's current ones and overrides only the top margin.
            RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(rl_acp_bander.getLayoutParams());
            rParams.topMargin = offset;
            // Draws the banner above the crop view, which it overlaps.
            rl_acp_bander.bringToFront();
            rl_acp_bander.setLayoutParams(rParams);
        }

    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Waits for focus so the views are measured and cv_acp_crop.getWidth() is not zero when
        // sizing the thumbnail.
        if (hasFocus && isFirst) {
            isFirst = false;
            File file = new File(picPath);
            // If the file is missing, no picture is shown, no dialog appears and no check-in is
            // requested, so checkIn stays null.
            if (file.exists()){
                ((SpiceManager) serviceRegistry.getService(BITMAP_SERVICE_NAME)).execute(new BitmapThumbnailRequest(file, cv_acp_crop.getWidth(), cv_acp_crop.getWidth()), new RequestListener<Bitmap>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                    }

                    @Override
                    public void onRequestSuccess(Bitmap bitmap) {
                        // The dialog stays up until the check-in request returns, on success or
                        // failure.
                        generatingDialog = ProgressDialog.show(CheckinPublishActivity.this, null, "正在生成打卡信息，请稍后…", true);
                        generatingDialog.setCancelable(true);
                        cv_acp_crop.setCropBitmap(bitmap);
                        tv_acp_temp1.setTypeface(ctf);
                        tv_acp_temp2.setTypeface(ctf);
                        tv_acp_days.setTypeface(etf);
                        // Same placement as mCropViewChangedListener, repeated here because that
                        // listener is only registered at the end of this callback.
                        createPicOffset = (cv_acp_crop.getHeight() - cv_acp_crop.getWidth()) / 2;
                        int offset = (cv_acp_crop.getHeight() + cv_acp_crop.getWidth()) / 2 - rl_acp_bander.getHeight();
                        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(rl_acp_bander.getLayoutParams());
                        rParams.topMargin = offset;
                        rl_acp_bander.bringToFront();
                        rl_acp_bander.setLayoutParams(rParams);
                        PostForCheckinRequest request = new PostForCheckinRequest();
                        getSpiceManager().execute(request, new ApiListener<Checkin>() {
                            @Override
                            public void onRequestSuccess(Checkin checkin) {
                                checkIn = checkin.id();
                                tv_acp_ymd.setText(checkin.date());
                                // Pads the day number to two digits: "7" shows as "07", while "42"
                                // and "123" show unchanged. parseInt throws if serial is not a
                                // decimal integer.
                                if (Integer.parseInt(checkin.serial()) < 10) {
                                    tv_acp_days.setText("0" + checkin.serial());
                                } else if (Integer.parseInt(checkin.serial()) >= 10 && Integer.parseInt(checkin.serial()) < 100) {
                                    tv_acp_days.setText(checkin.serial());
                                } else {
                                    tv_acp_days.setText(checkin.serial());
                                }
                                // The banner is shown only once its date and day number are filled
                                // in.
                                rl_acp_bander.setVisibility(View.VISIBLE);
                                generatingDialog.dismiss();
                            }

                            @Override
                            public void onRequestFailure(SpiceException spiceException) {
                                super.onRequestFailure(spiceException);
                                generatingDialog.dismiss();
                            }
                        });
                        // Registered after the bitmap is set, so later size changes keep the
                        // banner on the square's lower edge.
                        cv_acp_crop.setOnSizeChangeListener(mCropViewChangedListener);
                    }
                });
            }
        }
    }

    /**
     * Swaps the location button image on press and release. Release opens CheckinLocationsActivity
     * with request code 1, answered in onActivityResult. ACTION_MASK strips pointer-index bits,
     * and returning true consumes every event.
     */
    View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    switch (v.getId()) {
                        case R.id.iv_acp_location:
                            iv_acp_location.setImageResource(R.drawable.locationbtn_bl);
                            break;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    switch (v.getId()) {
                        case R.id.iv_acp_location:
                            iv_acp_location.setImageResource(R.drawable.locationbtn_g);
                            Intent intent = new Intent(CheckinPublishActivity.this, CheckinLocationsActivity.class);
                            startActivityForResult(intent, 1);
                            break;
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Puts all five mood buttons back to their unselected drawables before one is highlighted or
     * the selection is cleared.
     */
    public void iv_reset() {
        iv_acp_soeasy.setImageResource(R.drawable.soeasy_g);
        iv_acp_easy.setImageResource(R.drawable.easy_g);
        iv_acp_notbad.setImageResource(R.drawable.notbad_g);
        iv_acp_tired.setImageResource(R.drawable.tired_g);
        iv_acp_sotired.setImageResource(R.drawable.sotired_g);
    }

    /**
     * Toggles the mood. Tapping the selected one clears it: the tag goes to 0 and the mood image
     * and label are hidden. Tapping another shows its icon and English label and highlights only
     * its button. For example, with tag 2, tapping soeasy sets tag 1.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_acp_soeasy:
                    if (expressionTag != 0 && expressionTag == 1) {
                        iv_reset();
                        tv_acp_des.setVisibility(View.GONE);
                        iv_acp_mood.setVisibility(View.GONE);
                        expressionTag = 0;
                    } else {
                        iv_acp_mood.setImageResource(R.drawable.soeasy_w);
                        iv_acp_mood.setVisibility(View.VISIBLE);
                        tv_acp_des.setText("awesome");
                        tv_acp_des.setVisibility(View.VISIBLE);
                        iv_reset();
                        iv_acp_soeasy.setImageResource(R.drawable.soeasy);
                        expressionTag = 1;
                    }
                    break;
                case R.id.iv_acp_easy:
                    if (expressionTag != 0 && expressionTag == 2) {
                        iv_reset();
                        tv_acp_des.setVisibility(View.GONE);
                        iv_acp_mood.setVisibility(View.GONE);
                        expressionTag = 0;
                    } else {
                        iv_acp_mood.setImageResource(R.drawable.easy_w);
                        iv_acp_mood.setVisibility(View.VISIBLE);
                        tv_acp_des.setText("cool");
                        tv_acp_des.setVisibility(View.VISIBLE);
                        iv_reset();
                        iv_acp_easy.setImageResource(R.drawable.easy);
                        expressionTag = 2;
                    }
                    break;
                case R.id.iv_acp_notbad:
                    if (expressionTag != 0 && expressionTag == 3) {
                        iv_reset();
                        tv_acp_des.setVisibility(View.GONE);
                        iv_acp_mood.setVisibility(View.GONE);
                        expressionTag = 0;
                    } else {
                        iv_acp_mood.setImageResource(R.drawable.notbad_w);
                        iv_acp_mood.setVisibility(View.VISIBLE);
                        tv_acp_des.setText("not bad");
                        tv_acp_des.setVisibility(View.VISIBLE);
                        iv_reset();
                        iv_acp_notbad.setImageResource(R.drawable.notbad);
                        expressionTag = 3;
                    }
                    break;
                case R.id.iv_acp_tired:
                    if (expressionTag != 0 && expressionTag == 4) {
                        iv_reset();
                        tv_acp_des.setVisibility(View.GONE);
                        iv_acp_mood.setVisibility(View.GONE);
                        expressionTag = 0;
                    } else {
                        iv_acp_mood.setImageResource(R.drawable.tired_w);
                        iv_acp_mood.setVisibility(View.VISIBLE);
                        tv_acp_des.setText("tired");
                        tv_acp_des.setVisibility(View.VISIBLE);
                        iv_reset();
                        iv_acp_tired.setImageResource(R.drawable.tired);
                        expressionTag = 4;
                    }
                    break;
                case R.id.iv_acp_sotired:
                    if (expressionTag != 0 && expressionTag == 5) {
                        iv_reset();
                        tv_acp_des.setVisibility(View.GONE);
                        iv_acp_mood.setVisibility(View.GONE);
                        expressionTag = 0;
                    } else {
                        iv_acp_mood.setImageResource(R.drawable.sotired_w);
                        iv_acp_mood.setVisibility(View.VISIBLE);
                        tv_acp_des.setText("dog-tired");
                        tv_acp_des.setVisibility(View.VISIBLE);
                        iv_reset();
                        iv_acp_sotired.setImageResource(R.drawable.sotired);
                        expressionTag = 5;
                    }
                    break;
                default:
                    break;

            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logs at error level on every result.
        Log.e("onActivityResult", "onActivityResult");
        switch (requestCode) {
            case 1:
                // Only RESULT_OK changes anything; a cancelled picker leaves the current location
                // as it was.
                if (resultCode == RESULT_OK) {
                    // With RESULT_OK, data and its "locationChoice" extra must be non-null, since
                    // equals is called on the extra.
                    String locationChoice = data.getStringExtra("locationChoice");
                    // One fixed choice string hides the location row and restores the button's
                    // default image; any other string is shown as the location text.
                    if (locationChoice.equals("不显示位置")) {
                        ll_acp_location.setVisibility(View.GONE);
                        iv_acp_location.setImageResource(R.drawable.locationbtn_g);
                    } else {
                        tv_acp_location.setText(locationChoice);
                        ll_acp_location.setVisibility(View.VISIBLE);
                        iv_acp_location.setImageResource(R.drawable.locationbtn_b);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_checkin_publish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Renders the card to a file synchronously on the UI thread, then posts the typed text,
        // the file path and checkIn.
        if (item.getItemId() == R.id.action_mcp_publish) {
            // Skips showing the dialog once the activity is finishing.
            if (!isFinishing()) {
                publishingDialog = ProgressDialog.show(CheckinPublishActivity.this, null, "打卡信息发布中，请稍后…", true);
                publishingDialog.setCancelable(true);
            }
            // Names the file after the current time to the second, so two publishes within the
            // same second share a path.
            String fileName = getTempFilePath();
            CreateNewPhoto(fileName);
            PostFeedRequest r = new PostFeedRequest(et_acp_content.getText().toString(), fileName, checkIn);
            getSpiceManager().execute(r, new ApiListener<Void>() {
                @Override
                public void onRequestSuccess(Void aVoid) {
                    publishingDialog.dismiss();
                    Toast toast = Toast.makeText(CheckinPublishActivity.this, "发布成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    Intent intent = new Intent();
                    intent.setAction("ExitCheckin");
                    CheckinPublishActivity.this.sendBroadcast(intent);
                }

                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    super.onRequestFailure(spiceException);
                    publishingDialog.dismiss();
                }
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Draws rl_acp_main into a full-size ARGB bitmap, cuts a width-by-width square starting at row
     * createPicOffset, and writes it as JPEG at quality 85. Bitmap.createBitmap requires
     * createPicOffset + width to be at most the layout height; for a 1080x1700 layout with offset
     * 210, rows 210 to 1289 are kept.
     */
    public void CreateNewPhoto(String filePath) {
        Bitmap bitmap = Bitmap.createBitmap(rl_acp_main.getWidth(), rl_acp_main.getHeight(), Bitmap.Config.ARGB_8888);
        rl_acp_main.draw(new Canvas(bitmap));
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap, 0, createPicOffset, rl_acp_main.getWidth(), rl_acp_main.getWidth(), null, false);
        bitmap.recycle();
        File f = new File(filePath);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // closeQuietly also accepts the null stream left when opening fails.
            IOUtils.closeQuietly(out);
        }
        resultBitmap.recycle();
    }

    /**
     * Returns the absolute path of a timestamped .jpg in the external cache directory, creating
     * the directory if it is absent. It throws NullPointerException when getExternalCacheDir
     * returns null, and the mkdirs result is only logged.
     */
    private String getTempFilePath() {
        final Date date = new Date();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        final File cacheDir = getExternalCacheDir();
        if (cacheDir == null) {
            throw new NullPointerException("cacheDir is null");
        }
        if (!cacheDir.exists()) {
            if (cacheDir.mkdirs()) {
                Log.i("crop", "directory created");
            }
        }
        return cacheDir.getAbsolutePath() + File.separator + sdf.format(date) + ".jpg";
    }

}
