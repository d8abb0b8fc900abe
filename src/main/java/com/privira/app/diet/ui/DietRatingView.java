/*
 * Rating widget made of a title, a seek bar and a score label. The bar runs from 0 to 500 and is
 * split into starCount equal steps, each step worth one more point. The seek bar listener is given
 * this view; snapToStep animates the bar to the nearest step, and getScore turns the current
 * progress into a score.
 */
package com.privira.app.diet.ui;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;

import java.util.Random;

public class DietRatingView extends LinearLayout {

    @Bind(R.id.textViewTitle)
    TextView textViewTitle;

    @Bind(R.id.seekBar)
    SeekBar seekBar;

    @Bind(R.id.textViewScore)
    TextView textViewScore;

    private int starCount = 4;

    /**
     * Initial value only; init recomputes it from the bar's max. With starCount 4 and max 500 it
     * is 125.
     */
    int step = 500 / starCount;

    ObjectAnimator animator;

    public DietRatingView(Context context) {
        super(context);
        init(context, null);
    }

    public DietRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DietRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DietRatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_diet_rating, this);
        ButterKnife.bind(this);
        if (null != attrs) {
            // The standard text attribute from XML becomes the title; without attributes the title
            // stays as inflated.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{
                    android.R.attr.text
            });
            String title = typedArray.getString(0);
            typedArray.recycle();
            textViewTitle.setText(title);
        }
        seekBar.setMax(500);
        step = seekBar.getMax() / starCount;
        seekBar.setOnSeekBarChangeListener(new DietRatingSeekBarListener(this));
        // The layout preview shows a random position from 1 to 500; at run time the bar starts at
        // step 2, progress 250.
        if (isInEditMode()) {
            int p = new Random().nextInt(seekBar.getMax()) + 1;
            seekBar.setProgress(p);
        } else {
            seekBar.setProgress(step * 2);
        }
    }

    public int getScore() {
        return progressToScore(seekBar.getProgress());
    }

    final int progressToScore(int p) {
        // Rounds progress to the nearest step, then adds 1. Example: progress 300 with step 125
        // gives round(2.4) = 2, so score 3; scores run from 1 at 0 to 5 at 500.
        return Math.round((float) p / step) + 1;
    }

    // Animates the seek bar from the given progress to the nearest step.
    void snapToStep(int p) {
        // Example: progress 190 with step 125 gives round(1.52) = 2, so the target is 250.
        int target = Math.round((float) p / step) * step;
        // One animator is created on first use and then reused, with only its start and end values
        // changed.
        if (animator == null) {
            animator = ObjectAnimator.ofInt(seekBar, "progress", new int[]{p, target});
            animator.setDuration(200L);
        } else {
            animator.setIntValues(p, target);
        }
        // Cancelling first stops a snap that is still under way before the new one starts.
        if (animator.isRunning()) {
            animator.cancel();
        }
        animator.start();
    }
}
