/*
 * Draws a workout pulse indicator: a filled circle whose radius, color and alpha are animated,
 * plus a thin ring kept on an offscreen bitmap. setPulseState runs a small state machine that only
 * allows certain moves, and each accepted move retargets the animation properties. draw reads
 * their current values every frame and calls invalidateSelf while any of them is unfinished, so
 * animations advance only while frames keep coming. beat adds a short swell to the radius once the
 * radius animation has finished. Bounds must be set before draw, since onBoundsChange creates the
 * offscreen bitmap and its canvas.
 */
package com.privira.app.workout;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.privira.app.R;
import com.privira.foundation.AnimationProperty;

public final class WorkoutPulseDrawable extends Drawable {

    /**
     * Values run from 0 to 4, and the transitions pick COLOR[0] through COLOR[4] in the same
     * order, so pulse_colors needs at least five entries.
     */
    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_READY = STATE_UNKNOWN + 1;
    public static final int STATE_GOING = STATE_READY + 1;
    public static final int STATE_RELAX = STATE_GOING + 1;
    public static final int STATE_OVERHEAT = STATE_RELAX + 1;

    private static final ArgbEvaluator ARGB_EVALUATOR = new ArgbEvaluator();

    private static final Interpolator COLOR_TRANSITION_INTERPOLATOR = new DecelerateInterpolator();

    private static final Interpolator ERASER_TRANSITION_INTERPOLATOR = new AccelerateInterpolator(3.0f);

    private static final Interpolator MOTION_GOING_INTERPOLATOR = new OvershootInterpolator();

    /**
     * The fraction is 1 at v = 0 and v = 1, dips to 0.98 at v = 0.25 and rises to 1.02 at v =
     * 0.75, so the relax radius hovers within 2% of its target rather than sweeping across the
     * whole range.
     */
    private static final Interpolator MOTION_RELAX_INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float v) {
            return (float) (1 - Math.sin(v * Math.PI * 2) * .02);
        }
    };

    /**
     * At v = 0 and v = 1 the fraction is about 0.9986 (1.9 − 0.866 − 0.035), and at v = 0.5 it
     * peaks near 1.084, so a beat swells the circle roughly 8% past full radius and then settles
     * back near it.
     */
    private static final Interpolator HEARTBEAT_INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float v) {
            return (float) (1.9 - Math.sqrt(3) / 2 + Math.sin(2 * Math.PI * (v * 1.25 - 3. / 8)) * .05);
        }
    };

    /**
     * Holds one color per state, read once from resources in the constructor.
     */
    private final int[] COLOR;

    private final float mRadius;

    /**
     * Set to 98% of mRadius. The glow radius is reset to mRadius and neither property is
     * retargeted here, so clearing this circle leaves a ring 2% of the radius thick, for example 2
     * px for a 100 px radius.
     */
    private final float mEraserRadius;

    /**
     * Holds the ring offscreen because the CLEAR eraser would otherwise punch a hole in whatever
     * the view's canvas already contains.
     */
    private Bitmap mDrawingBitmap;

    private Canvas mDrawingCanvas;

    private Paint mPaintEraser = new Paint() {
        {
            setAntiAlias(true);
            setColor(Color.WHITE);
            setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
    };

    private Paint mPaintColor = new Paint() {
        {
            setAntiAlias(true);
        }
    };

    /**
     * Index 0 holds the current state and index 1 the previous one; setPulseState shifts the
     * entries down before storing the new state.
     */
    private int[] mPulseState = new int[2];

    private AnimationProperty<Integer> mBackgroundColorProperty = new AnimationProperty<Integer>()
            .interpolator(COLOR_TRANSITION_INTERPOLATOR)
            .evaluator(ARGB_EVALUATOR)
            .duration(1000);

    private AnimationProperty<Integer> mColorProperty = new AnimationProperty<Integer>()
            .interpolator(COLOR_TRANSITION_INTERPOLATOR)
            .evaluator(ARGB_EVALUATOR)
            .duration(1000);

    private AnimationProperty<Float> mRadiusProperty = new AnimationProperty<Float>();

    private AnimationProperty<Integer> mAlphaProperty = new AnimationProperty<Integer>();

    private AnimationProperty<Float> mGlowRadiusProperty = new AnimationProperty<Float>();

    private AnimationProperty<Float> mEraserRadiusProperty = new AnimationProperty<Float>()
            .interpolator(ERASER_TRANSITION_INTERPOLATOR)
            .duration(200);

    public WorkoutPulseDrawable(Resources resources) {
        COLOR = resources.getIntArray(R.array.pulse_colors);
        mRadius = resources.getDimensionPixelSize(R.dimen.pulse_circle_radius);
        mEraserRadius = mRadius * .98f;
        // The field default for mPulseState[0] is STATE_UNKNOWN, so reset gives the unknown look
        // without going through setPulseState.
        reset();
    }

    public WorkoutPulseDrawable(Context context) {
        this(context.getResources());
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (mDrawingBitmap != null) {
            mDrawingBitmap.recycle();
            mDrawingBitmap = null;
        }
        // The bitmap is recreated at the new bounds size, and draw uses bitmap-local coordinates
        // when drawing into it.
        mDrawingBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        mDrawingCanvas = new Canvas(mDrawingBitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        boolean invalidate = false;
        Rect bounds = getBounds();
        Point center = new Point(bounds.width() / 2, bounds.height() / 2);
        // Clears the previous frame's ring so the offscreen content does not build up from frame
        // to frame.
        mDrawingBitmap.eraseColor(0);
        // Every state takes the same drawing path; the states differ only in the property targets
        // that the transitions set.
        switch (getPulseState()) {
            default:
                mPaintColor.setColor(mColorProperty.value());
                invalidate |= !mColorProperty.isFinished();
                // draw glow
                mPaintColor.setAlpha(0xFF - mAlphaProperty.value());
                mDrawingCanvas.drawCircle(center.x, center.y, mGlowRadiusProperty.value(), mPaintColor);
                invalidate |= !mGlowRadiusProperty.isFinished();
                // draw glow canvas
                float eraserRadius = mEraserRadiusProperty.value();
                if (eraserRadius > 0) {
                    mDrawingCanvas.drawCircle(center.x, center.y, eraserRadius, mPaintEraser);
                }
                invalidate |= !mEraserRadiusProperty.isFinished();
                // draw pulse
                mPaintColor.setAlpha(mAlphaProperty.value());
                // The pulse is drawn straight onto the view canvas, offset by the bounds origin,
                // and before the bitmap so that the ring sits on top of it.
                canvas.drawCircle(bounds.left + center.x, bounds.top + center.y, mRadiusProperty.value(), mPaintColor);
                invalidate |= !mRadiusProperty.isFinished();
                // draw glow on canvas
                invalidate |= !mAlphaProperty.isFinished();
                canvas.drawBitmap(mDrawingBitmap, bounds.left, bounds.top, null);
                break;
        }
        // Keeps requesting frames until every property reports finished.
        if (invalidate) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // ignore
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // ignore
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the cleared bitmap and the alpha-blended circles leave
        // see-through pixels.
        return PixelFormat.TRANSLUCENT;
    }

    public int getPulseState() {
        return mPulseState[0];
    }

    /**
     * Returns false and changes nothing when the move is not allowed. transitToState runs before
     * the new state is stored, so transition code that calls getPulseState still sees the old
     * state.
     */
    public boolean setPulseState(int newState) {
        if (transitToState(mPulseState[0], newState)) {
            // With two slots this loop runs once, copying the current state into the previous
            // slot.
            for (int i = mPulseState.length - 1; i != 0; i--) {
                mPulseState[i] = mPulseState[i - 1];
            }
            mPulseState[0] = newState;
            invalidateSelf();
            return true;
        }
        return false;
    }

    /**
     * UNKNOWN and READY can be reached from any state, GOING only from READY or RELAX, RELAX only
     * from GOING or OVERHEAT, and OVERHEAT from READY, GOING or RELAX. Moving from GOING, RELAX or
     * OVERHEAT to itself returns false, as does any other value.
     */
    private boolean transitToState(int oldState, int newState) {
        switch (newState) {
            case STATE_UNKNOWN:
                transitToUnknownState();
                return true;

            case STATE_READY:
                transitToReadyState();
                return true;

            case STATE_GOING:
                switch (oldState) {
                    case STATE_READY:
                    case STATE_RELAX:
                        transitToGoingState();
                        return true;
                }
                break;

            case STATE_RELAX:
                switch (oldState) {
                    case STATE_GOING:
                    case STATE_OVERHEAT:
                        transitToRelaxState();
                        return true;
                }
                break;

            case STATE_OVERHEAT:
                switch (oldState) {
                    case STATE_READY:
                    case STATE_GOING:
                    case STATE_RELAX:
                        transitToOverheatState();
                        return true;
                }
                break;
        }
        return false;
    }

    public void beat() {
        // A beat only starts after the radius animation has finished, so beats that arrive
        // mid-animation are dropped rather than restarting it.
        if (mRadiusProperty.isFinished()) {
            mRadiusProperty.duration(300).interpolator(HEARTBEAT_INTERPOLATOR).transit(0F, mRadius);
            invalidateSelf();
        }
    }

    private void reset() {
        // Sets the unknown-state targets first; the reset calls below then override them.
        transitToUnknownState();
        mAlphaProperty.reset(0);
        mRadiusProperty.reset(0F);
        mRadiusProperty.repeat(0);
        mGlowRadiusProperty.reset(mRadius);
        mEraserRadiusProperty.reset(mEraserRadius);
        mColorProperty.reset(COLOR[0]);
    }

    private void transitToUnknownState() {
        // Reuses the ready targets and then replaces the color with COLOR[0].
        transitToReadyState();
        mColorProperty.transit(COLOR[0]);
    }

    private void transitToReadyState() {
        mAlphaProperty.duration(300).transit(0);
        mColorProperty.transit(COLOR[1]);
        mRadiusProperty.repeat(0).duration(300).interpolator(MOTION_GOING_INTERPOLATOR).transit(0F);
    }

    private void transitToActiveState() {
        mAlphaProperty.duration(100).transit(0xFF);
        // Sees the old state, because setPulseState stores the new one afterwards. Coming from
        // READY, where the radius was sent to 0, the radius first jumps to 30% (30 px of a 100 px
        // radius), so the overshoot growth starts from a visible circle.
        if (getPulseState() == STATE_READY) {
            mRadiusProperty.reset(.3F * mRadius);
        }
        mRadiusProperty.repeat(0).duration(300).interpolator(MOTION_GOING_INTERPOLATOR).transit(mRadius);
    }

    private void transitToGoingState() {
        transitToActiveState();
        mColorProperty.transit(COLOR[2]);
    }

    private void transitToRelaxState() {
        mColorProperty.transit(COLOR[3]);
        // repeat(-1) keeps this cycle going until a later transition calls repeat(0). The cycle
        // takes 8 seconds and uses the breathing interpolator. Alpha keeps the 0xFF that GOING or
        // OVERHEAT set.
        mRadiusProperty
                .interpolator(MOTION_RELAX_INTERPOLATOR)
                .duration(8000)
                .repeat(-1)
                .transit(0F, mRadius)
        ;
    }

    private void transitToOverheatState() {
        transitToActiveState();
        mColorProperty.transit(COLOR[4]);
    }
}
