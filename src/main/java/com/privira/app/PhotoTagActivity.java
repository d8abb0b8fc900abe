/*
 * Shows the decorated image and lets the user pin text tags onto it. onCreate decodes the
 * "decalledFilePath" extra as the BaseView background. Lifting a finger on the image records the
 * point and opens PhotoTagChooseActivity for a result. The returned "tagChoice" becomes a TagInfo
 * and a TextView added to fl_tag_add near that point. Both are kept in tagInfoList and tagViews. A
 * tag can be dragged, and tapping one twice within 500 ms asks whether to delete it. The next menu
 * item sends the image path and the tag positions, scaled to 320 units, to PhotoUploadActivity.
 */
package com.privira.app;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privira.app.drawable.TagBackgroundDrawable;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.model.ImageSticker;
import com.privira.app.model.TagInfo;
import com.privira.app.view.BaseView;
import android.support.v4.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PhotoTagActivity extends BaseActivity {

    /**
     * The last lift point on BaseView. It is held between the touch and onActivityResult so
     * editTagInfo can place the tag where the user tapped.
     */
    private float mPointX = 0;
    private float mPointY = 0;
    private String decalledFilePath;
    private BaseView baseView;
    private FrameLayout fl_tag_add;
    /**
     * Appended together in addTagInfo and removed together on deletion. Only tagInfoList feeds
     * getStickerList.
     */
    private List<TextView> tagViews = new ArrayList<TextView>();
    private List<TagInfo> tagInfoList = new ArrayList<TagInfo>();
    /**
     * Double-tap state is shared by every tag view, so a first tap on one tag and a second on
     * another also count as a pair.
     */
    private long firstClick = 0;
    private long lastClick = 0;
    private int count = 0;
    /**
     * Raw screen position of the previous drag event. xInScreen and yInScreen hold the current
     * one, and their difference is the move applied by updateTagViewPosition.
     */
    private float xDownInScreen;
    private float yDownInScreen;
    private float xInScreen;
    private float yInScreen;

    protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_tag);
        fl_tag_add = (FrameLayout) findViewById(R.id.fl_tag_add);
        //显示原有的;
        decalledFilePath = getIntent().getStringExtra("decalledFilePath");
        baseView = (BaseView) findViewById(R.id.view_tag);
        Bitmap mBitmap = BitmapFactory.decodeFile(decalledFilePath);
        baseView.setBackgroundBitmap(mBitmap);
        baseView.setOnTouchListener(mOnTouchListener);

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

    }

    @Override
    public void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        final IntentFilter filter = new IntentFilter();
        filter.addAction("ExitPhoto");
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Returning true for every action, including ACTION_DOWN, is what makes Android deliver the
     * later ACTION_UP to this listener.
     */
    View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK
                    ) {
                case MotionEvent.ACTION_UP:
                    mPointX = event.getX();
                    mPointY = event.getY();
                    //跳转到需要打的标签的页面;
                    Intent intent = new Intent(PhotoTagActivity.this, PhotoTagChooseActivity.class);
                    // Request code 1 is matched by case 1 in onActivityResult.
                    startActivityForResult(intent, 1);
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("onActivityResult", "onActivityResult");
        switch (requestCode) {
            case 1:
                // A chooser closed with back returns RESULT_CANCELED, so no tag is added. On
                // RESULT_OK the chooser always attaches an intent, so data is not null.
                if (resultCode == RESULT_OK) {
                    String reslut = data.getStringExtra("tagChoice");
                    editTagInfo(reslut);
                }
                break;
            default:
                break;
        }
    }

    /**
     * pic_x is the tap's fraction of the view width. pic_y maps the tap into a width-sized square
     * centred vertically in the view: with width 1080, height 1500 and y 750, (750 - 750 + 540) /
     * 1080 = 0.5. The halves use int division.
     */
    private void editTagInfo(String tagInfoString) {
        TagInfo tagInfo = new TagInfo();
        tagInfo.bid = 2;
        tagInfo.bname = tagInfoString;
        // A tap right of the centre gives Left, so the tag grows back toward the middle. With
        // width 1080, x 800 gives Left and x 300 gives Right.
        tagInfo.direct = getDirection();
        tagInfo.pic_x = mPointX / baseView.getWidth();
        tagInfo.pic_y = (mPointY - baseView.getHeight() / 2 + baseView.getWidth() / 2) / baseView.getWidth();
        tagInfo.type = getRandomType();
        // Raw tap coordinates. addTagInfo shifts and clamps them once the tag's size is known.
        tagInfo.leftMargin = (int) mPointX;
        tagInfo.topMargin = (int) mPointY;
        tagInfo.rightMargin = 0;
        tagInfo.bottomMargin = 0;
        addTagInfo(tagInfo);
    }

    /**
     * The new TextView is measured with no constraints so its size is known before layout. That
     * size is used to anchor it at the tap point and keep it inside baseView. The order of steps
     * matters: measure, then anchor, then clamp, then add and register. The drag and delete
     * listener captures this tagInfo, so later moves update the same object that getStickerList
     * reads.
     */
    private void addTagInfo(final TagInfo tagInfo) {
        final TextView tagView = new TextView(this);
        // getDirection only returns Left or Right, so these two cases cover every tag made here.
        switch (tagInfo.direct) {
            case Left:
                ViewCompat.setBackground(tagView, new TagBackgroundDrawable(this, "left", TagInfo.NORMAL_TYPE));
                break;
            case Right:
                ViewCompat.setBackground(tagView, new TagBackgroundDrawable(this, "right", TagInfo.NORMAL_TYPE));
                break;
        }
        tagView.setText(tagInfo.bname);
        tagView.setTextColor(0xffffffff);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.tag_content_size));
        tagView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int viewHeight = tagView.getMeasuredHeight();
        int viewWidth = tagView.getMeasuredWidth();
        // The tap point falls pin-radius inside one end of the tag and at its vertical middle.
        // With tap x 300, tag width 200 and radius 10, a left tag starts at 300 - 200 + 10 = 110
        // and a right one at 290.
        if (tagInfo.direct.toString().equals("right")) {
            tagInfo.leftMargin = tagInfo.leftMargin - getResources().getDimensionPixelSize(R.dimen.label_pin_radius);
            tagInfo.topMargin = tagInfo.topMargin - viewHeight / 2;
        } else if (tagInfo.direct.toString().equals("left")) {
            tagInfo.leftMargin = tagInfo.leftMargin - viewWidth + getResources().getDimensionPixelSize(R.dimen.label_pin_radius);
            tagInfo.topMargin = tagInfo.topMargin - viewHeight / 2;
        }
        // Clamping runs after anchoring, so a tag tapped near an edge is pushed back to lie fully
        // within baseView's size.
        if (tagInfo.topMargin < 0) {
            tagInfo.topMargin = 0;
        } else if (tagInfo.topMargin + viewHeight > baseView.getHeight()) {
            tagInfo.topMargin = baseView.getHeight() - viewHeight;
        }
        if (tagInfo.leftMargin < 0) {
            tagInfo.leftMargin = 0;
        } else if (tagInfo.leftMargin + viewWidth > baseView.getWidth()) {
            tagInfo.leftMargin = baseView.getWidth() - viewWidth;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(tagInfo.leftMargin, tagInfo.topMargin, tagInfo.rightMargin, tagInfo.bottomMargin);
        fl_tag_add.addView(tagView, params);
        tagView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Both reference and current positions start at the down point, so the
                        // first move applies the distance from the finger's first contact.
                        xDownInScreen = event.getRawX();
                        yDownInScreen = event.getRawY();
                        xInScreen = event.getRawX();
                        yInScreen = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        xInScreen = event.getRawX();
                        yInScreen = event.getRawY();
                        // Each move applies only the distance since the previous event, then makes
                        // the current point the new reference. Without that, movement would
                        // compound.
                        updateTagViewPosition(v, tagInfo);
                        xDownInScreen = xInScreen;
                        yDownInScreen = yInScreen;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Every lift counts, including the end of a drag. Lifts at 0 and 300 ms
                        // open the dialog. Lifts at 0 and 700 ms just reset, and that second lift
                        // does not start a new pair.
                        count++;
                        if (count == 1) {
                            firstClick = System.currentTimeMillis();
                        } else if (count == 2) {
                            lastClick = System.currentTimeMillis();
                            final View touchedView = v;
                            if (lastClick - firstClick < 500) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(PhotoTagActivity.this);
                                builder.setMessage(R.string.ask_delete_sticker);
                                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The view is hidden, not removed from fl_tag_add.
                                        // Dropping it from the lists is what keeps it out of the
                                        // upload.
                                        touchedView.setVisibility(View.GONE);
                                        tagInfoList.remove(tagInfo);
                                        tagViews.remove(touchedView);
                                    }
                                });
                                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                            count = 0;
                            firstClick = 0;
                            lastClick = 0;
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        tagInfoList.add(tagInfo);
        tagViews.add(tagView);
    }

    /**
     * Clamps with the tag's laid-out size, then recomputes pic_x and pic_y from the pin point. The
     * pin formulas invert the anchoring in addTagInfo, and pic_y uses the same width-sized square
     * mapping as editTagInfo.
     */
    private void updateTagViewPosition(View v, final TagInfo tagInfo) {
        float xMove = xInScreen - xDownInScreen;
        float yMove = yInScreen - yDownInScreen;
        tagInfo.leftMargin = (int) (tagInfo.leftMargin + xMove);
        tagInfo.topMargin = (int) (tagInfo.topMargin + yMove);
        int viewHeight = v.getHeight();
        int viewWidth = v.getWidth();
        if (tagInfo.leftMargin < 0) {
            tagInfo.leftMargin = 0;
        } else if (tagInfo.leftMargin + viewWidth > baseView.getWidth()) {
            tagInfo.leftMargin = baseView.getWidth() - viewWidth;
        }
        if (tagInfo.topMargin < 0) {
            tagInfo.topMargin = 0;
        } else if (tagInfo.topMargin + viewHeight > baseView.getHeight()) {
            tagInfo.topMargin = baseView.getHeight() - viewHeight;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(tagInfo.leftMargin, tagInfo.topMargin, tagInfo.rightMargin, tagInfo.bottomMargin);
        v.setLayoutParams(params);
        if (tagInfo.direct.toString().equals("right")) {
            // A right tag's pin lies pin-radius in from its left edge. A left tag's pin lies
            // pin-radius in from its right edge.
            tagInfo.pic_x = (float) (tagInfo.leftMargin + getResources().getDimensionPixelSize(R.dimen.label_pin_radius)) / baseView.getWidth();
            tagInfo.pic_y = (float) (tagInfo.topMargin + viewHeight / 2 - baseView.getHeight() / 2 + baseView.getWidth() / 2) / baseView.getWidth();
        } else if (tagInfo.direct.toString().equals("left")) {
            tagInfo.pic_x = (float) (tagInfo.leftMargin + viewWidth - getResources().getDimensionPixelSize(R.dimen.label_pin_radius)) / baseView.getWidth();
            tagInfo.pic_y = (float) (tagInfo.topMargin + viewHeight / 2 - baseView.getHeight() / 2 + baseView.getWidth() / 2) / baseView.getWidth();
        }
    }

    private TagInfo.Direction getDirection() {
        return mPointX > baseView.getWidth() / 2 ? TagInfo.Direction.Left : TagInfo.Direction.Right;
    }

    /**
     * Random draws 0 to 2 map to Undefined, Exists and CustomPoint. Any higher draw maps to
     * OfficalPoint.
     */
    private TagInfo.Type getRandomType() {
        Random random = new Random();
        int ran = random.nextInt(TagInfo.Type.size());
        TagInfo.Type type = ran == 0 ? TagInfo.Type.Undefined : (1 == ran ? TagInfo.Type.Exists : (2 == ran ? TagInfo.Type.CustomPoint : TagInfo.Type
                .OfficalPoint));
        return type;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tag, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == R.id.tag_edit_next) {
            Intent intent = new Intent(this, PhotoUploadActivity.class);
            intent.putExtra("taggedFilePath", decalledFilePath);
            intent.putParcelableArrayListExtra("StickerList", getStickerList());
            startActivity(intent);
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Fractions are scaled to a 320-unit square, so pic_x 0.5 becomes 160.0. Deleted tags are
     * already gone from tagInfoList.
     */
    private ArrayList<ImageSticker> getStickerList() {
        ArrayList<ImageSticker> stickerList = new ArrayList<ImageSticker>();
        for (TagInfo temp : tagInfoList) {
            stickerList.add(ImageSticker.create(Double.valueOf(temp.pic_x * 320.0), Double.valueOf(temp.pic_y * 320.0), temp.bname, temp.direct.toString
                    ()));
        }
        return stickerList;
    }
}
