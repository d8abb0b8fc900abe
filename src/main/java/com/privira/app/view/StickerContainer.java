package com.privira.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privira.app.entity.ImageStickerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a picture's stickers over it: each sticker is a text label placed at its x/y share of the
 * container; tapping one opens its topic or sticker page. A double tap on the picture goes to the
 * double tap callback, a single tap puts the labels back to rest.
 */
public class StickerContainer extends FrameLayout {

    final Object stickerLock = new Object();
    final List<TextView> textStickers = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper(), new StickerHandlerCallback(this));
    OnDoubleTapCallback doubleTapCallback;
    private final GestureDetector gestureDetector;
    private List<ImageStickerEntity> stickers = new ArrayList<>();

    public StickerContainer(Context context) {
        this(context, null);
    }

    public StickerContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new StickerGestureListener(this));
    }

    public void setOnDoubleClickListener(OnDoubleTapCallback callback) {
        this.doubleTapCallback = callback;
    }

    /**
     * Replaces the labels with one per sticker; null or empty clears them.
     */
    public void setStickers(List<ImageStickerEntity> list) {
        synchronized (stickerLock) {
            for (TextView sticker : textStickers) {
                removeView(sticker);
            }
            textStickers.clear();
            stickers = list == null ? new ArrayList<ImageStickerEntity>() : new ArrayList<>(list);
            for (ImageStickerEntity entity : stickers) {
                TextView sticker = new TextView(getContext());
                sticker.setText(entity.content());
                sticker.setTag(entity);
                sticker.setOnClickListener(new StickerClickListener(this));
                addView(sticker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP));
                textStickers.add(sticker);
            }
        }
        requestLayout();
    }

    /**
     * Takes a label out of its pressed or selected look.
     */
    static void restoreTextSticker(TextView sticker) {
        sticker.setSelected(false);
        sticker.setPressed(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        synchronized (stickerLock) {
            for (TextView sticker : textStickers) {
                ImageStickerEntity entity = (ImageStickerEntity) sticker.getTag();
                double x = entity.x() == null ? 0 : entity.x();
                double y = entity.y() == null ? 0 : entity.y();
                int l = (int) Math.min(Math.max(0, x * width), Math.max(0, width - sticker.getMeasuredWidth()));
                int t = (int) Math.min(Math.max(0, y * height), Math.max(0, height - sticker.getMeasuredHeight()));
                sticker.layout(l, t, l + sticker.getMeasuredWidth(), t + sticker.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
