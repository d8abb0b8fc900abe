/*
 * Plays the praise animation on the media view's praise icon when the media is double-tapped.
 * Scale and alpha animators run together for one second. The animation's listener is a
 * VisibilityAnimatorListener built from the praise view and a PraiseCheckRunnable, and that
 * runnable may send the praise.
 */
package com.privira.app.community.feed.view;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.privira.app.util.VisibilityAnimatorListener;
import com.privira.app.view.OnDoubleTapCallback;

final class PraiseAnimationStarter implements OnDoubleTapCallback {

    final FeedMediaView mediaView;

    PraiseAnimationStarter(FeedMediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public boolean consume() {
        View mPraiseView = mediaView.mPraiseView;
        final PraiseCheckRunnable praiseCheckRunnable = new PraiseCheckRunnable(this);
        mPraiseView.clearAnimation();
        // Bouncing scale-up of the praise icon
        Keyframe keyframe1 = Keyframe.ofFloat(0.00f, 0.2f);
        Keyframe keyframe2 = Keyframe.ofFloat(0.15f, 1.2f);
        Keyframe keyframe3 = Keyframe.ofFloat(0.45f, 0.9f);
        Keyframe keyframe4 = Keyframe.ofFloat(0.75f, 1.03f);
        Keyframe keyframe5 = Keyframe.ofFloat(0.90f, 1.0f);
        Keyframe keyframe6 = Keyframe.ofFloat(1.00f, 0.5f);
        // Fully visible until the end, then fades out
        Keyframe keyframe1x = Keyframe.ofFloat(0.00f, 1.0f);
        Keyframe keyframe2x = Keyframe.ofFloat(0.20f, 1.0f);
        Keyframe keyframe3x = Keyframe.ofFloat(0.40f, 1.0f);
        Keyframe keyframe4x = Keyframe.ofFloat(0.60f, 1.0f);
        Keyframe keyframe5x = Keyframe.ofFloat(0.90f, 1.0f);
        Keyframe keyframe6x = Keyframe.ofFloat(1.00f, 0.0f);
        // The same six keyframes drive both scale axes, so the icon keeps its proportions. Over
        // the 1000 ms the scale starts at 0.2, rises to 1.2 at 150 ms, dips to 0.9 at 450 ms,
        // passes 1.03 at 750 ms, settles at 1.0 at 900 ms and shrinks to 0.5 by 1000 ms.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe("scaleX", keyframe1,
                keyframe2, keyframe3, keyframe4, keyframe5, keyframe6);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe("scaleY", keyframe1,
                keyframe2, keyframe3, keyframe4, keyframe5, keyframe6);
        // Over the one second the icon stays fully opaque until 900 ms, then fades to transparent
        // in the last 100 ms.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofKeyframe("alpha", keyframe1x,
                keyframe2x, keyframe3x, keyframe4x, keyframe5x, keyframe6x);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofPropertyValuesHolder(mPraiseView, scaleX);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofPropertyValuesHolder(mPraiseView, scaleY);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(mPraiseView, alpha);
        AnimatorSet set = new AnimatorSet();
        // Playing the three animators together keeps them in step, so each keyframe fraction is
        // the same moment for scale and alpha.
        set.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        VisibilityAnimatorListener animatorListener = new VisibilityAnimatorListener(mPraiseView,
                praiseCheckRunnable);
        set.addListener(animatorListener);
        // The set's duration is applied to each child animator, so every keyframe fraction above
        // is a fraction of this one second.
        set.setDuration(1000);
        set.start();
        return true;
    }
}
