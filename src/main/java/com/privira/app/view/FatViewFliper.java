/*
 * ViewFlipper that turns pages on horizontal flings and slides them with left or right animations.
 * Every touch goes to a GestureDetector, and only onFling acts. The page-change listener is told
 * of a new page in one of two ways. After a slide, it is called when the in animation ends. For
 * other child changes it is called right away from setDisplayedChild.
 */
package com.privira.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.privira.app.R;

public class FatViewFliper extends ViewFlipper implements GestureDetector.OnGestureListener {

    private GestureDetector gestureDetector;
    private Animation leftInAnimation;
    private Animation leftOutAnimation;
    private Animation rightInAnimation;
    private Animation rightOutAnimation;

    PagerChangeListener pagerChangeListener;

    public FatViewFliper(Context context) {
        this(context, null);
    }

    public FatViewFliper(Context context, AttributeSet attrs) {
        super(context, attrs);

        leftInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fat_left_in);
        leftOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fat_left_out);
        rightInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fat_right_in);
        rightOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fat_right_out);

        // Only the in animations get a listener, so each slide reports once, when the new page has
        // finished entering.
        leftInAnimation.setAnimationListener(new FlipAnimationListener());

        rightInAnimation.setAnimationListener(new FlipAnimationListener());

        gestureDetector = new GestureDetector(getContext(), this);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onDown returns true so the detector keeps receiving the rest of the gesture and can
        // detect a fling.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        // Only horizontal travel counts, and velocity is ignored. A swipe from x=300 to x=150
        // covers 150 px, more than 120, so it moves to the next page. Travel of exactly 120 px
        // does nothing.
        if (start.getX() - end.getX() > 120) {
            slideToNext();
            return true;
        } else if (start.getX() - end.getX() < - 120) {
            slideToPrevious();
            return true;
        }
        return false;
    }

    public final void slideToPrevious() {
        // A disabled flipper ignores both swipes and direct slide calls.
        if (isEnabled()) {
            setInAnimation(rightInAnimation);
            setOutAnimation(rightOutAnimation);
            showPrevious();
        }
    }

    public final void slideToNext() {
        if (isEnabled()) {
            setInAnimation(leftInAnimation);
            setOutAnimation(leftOutAnimation);
            showNext();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // An IllegalArgumentException thrown during the superclass detach is swallowed, and
        // auto-flipping is stopped instead.
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            stopFlipping();
        }
    }


    /**
     * These keep whatever in and out animations were set last, unlike slideToNext and
     * slideToPrevious, which choose them first.
     */
    @Deprecated
    @Override
    public void showNext() {
        super.showNext();
    }

    @Deprecated
    @Override
    public void showPrevious() {
        super.showPrevious();
    }

    /**
     * showNext and showPrevious go through this method. When a slide animation is the current in
     * animation, reporting is left to FlipAnimationListener to avoid a duplicate call.
     */
    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        Animation inAnimation = getInAnimation();
        if (pagerChangeListener != null && inAnimation != leftInAnimation
                && inAnimation != rightInAnimation) {
           pagerChangeListener.onPageChanged(getDisplayedChild());
        }
    }

    public void setOnPagerChangeListener(PagerChangeListener pagerChangeListener) {
        this.pagerChangeListener = pagerChangeListener;
    }

    private class FlipAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (pagerChangeListener != null) {
                pagerChangeListener.onPageChanged(getDisplayedChild());
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
