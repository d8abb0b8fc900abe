/*
 * Vertical index strip showing 27 labels, A to Z then "#", each in an equal slice of the view's
 * height. A touch's y is mapped to a label index; when the index changes, the listener gets the
 * label, an optional TextView shows it and the label is drawn highlighted. On ACTION_UP the
 * highlight is cleared, the TextView hidden and the background set to white. Every touch event is
 * consumed.
 */
package com.privira.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.privira.app.util.ScreenMetrics;

public class SideBar extends View {
    private OnTagSelectedListener touchingLetterListener;

    /**
     * Static, so all SideBar instances share this list; both drawing and touch mapping take their
     * slice count from its length.
     */
    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private TextView tvLetterView;

    private int selectedIndex = -1;
    private Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView textView) {
        this.tvLetterView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        final int height = getHeight();
        // Integer slice height: a 550 px view gives 20 px per label, leaving the bottom 10 px
        // empty.
        final int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.rgb(33, 65, 98));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(ScreenMetrics.INSTANCE.dpToPx(12.0F));
            if (i == selectedIndex) {

                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The baseline sits at the bottom of slot i.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // reset clears the highlight colour and fake bold, which is why every setting is
            // applied again at the top of the loop.
            paint.reset();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
                // The index is y divided by height, times 27: on a 540 px view, y = 100 gives 5,
                // "F". Touches above or below the view give out-of-range indexes, which
                // selectLetter ignores. Setting -1 afterwards lets the next touch on the same
                // label fire again.
                selectLetter(selectedIndex, touchingLetterListener, (int) (event.getY() / getHeight() * letters.length));
                selectedIndex = -1;
                invalidate();
                if (tvLetterView != null) {
                    tvLetterView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                selectLetter(selectedIndex, touchingLetterListener, (int) (event.getY() / getHeight() * letters.length));
                break;
        }
        return true;
    }

    /**
     * Acts only when the index differs from currentIndex and lies inside the list.
     */
    private void selectLetter(int currentIndex, OnTagSelectedListener listener, int i) {
        if (currentIndex != i) {
            if (i >= 0 && i < letters.length) {
                if (listener != null) {
                    listener.onSelected(letters[i]);
                }
                if (tvLetterView != null) {
                    tvLetterView.setText(letters[i]);
                    tvLetterView.setVisibility(View.VISIBLE);
                }
                selectedIndex = i;
                invalidate();
            }
        }
    }
    public void setOnTouchingLetterChangedListener(OnTagSelectedListener onTouchingLetterChangedListener) {
        this.touchingLetterListener = onTouchingLetterChangedListener;
    }
}
