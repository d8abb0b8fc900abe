/*
 * Draws a bitmap flag filling the bounds as a rounded rectangle and spins it continuously. A
 * linear tweener runs 0 to 360 degrees every 5000 ms, repeating forever; each draw reads the
 * current angle, builds a shader matrix from it and requests another frame. Offsets and the pivot
 * are computed when bounds change, shifting the image and pivot up by verticalOffset.
 */
package com.privira.app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.animation.LinearInterpolator;

import com.privira.app.R;
import com.privira.foundation.ValueTweener;

public final class RotatingFlagDrawable extends Drawable {

    private final Drawable flagDrawable;

    private final ValueTweener<Float> rotation;

    private Matrix matrix = new Matrix();

    private Bitmap flagBitmap;

    private Shader shader;

    private Paint paint;

    private int cornerRadius;

    private int verticalOffset;

    private float pivotX;

    private float pivotY;

    private float offsetY;

    private float offsetX;

    public RotatingFlagDrawable(Context context, int verticalOffset, int cornerRadius) {
        ValueTweener<Float> tweener = new ValueTweener<>();
        tweener.interpolator = new LinearInterpolator();
        rotation = tweener.repeatForever().setDuration(5000);
        Resources resources = context.getResources();
        this.cornerRadius = cornerRadius;
        this.verticalOffset = verticalOffset;
        flagDrawable =
                ResourcesCompat.getDrawable(resources, R.drawable.bg_unlock_flag_rotate, context
                        .getTheme());
        flagBitmap = ((BitmapDrawable) flagDrawable).getBitmap();
        // CLAMP repeats the bitmap's edge pixels wherever the rounded rectangle reaches past the
        // image.
        shader = new BitmapShader(flagBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        rotation.setRange(0f, 360f);
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The flag is drawn only through its bitmap shader, never by its own draw; these bounds
        // just match its intrinsic size.
        flagDrawable.setBounds(0, 0, flagDrawable.getIntrinsicWidth(), flagDrawable
                .getIntrinsicHeight());
        pivotX = bounds.centerX();
        pivotY = bounds.centerY() - verticalOffset;
        // Integer arithmetic: bounds 200 high, flag 120 high and verticalOffset 10 give an offset
        // of 40 - 10 = 30.
        offsetY = (bounds.height() - flagDrawable.getIntrinsicHeight()) / 2 - verticalOffset;
        offsetX = (bounds.width() - flagDrawable.getIntrinsicWidth()) / 2;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Translating before rotating places the image first, then spins it around the pivot,
        // which sits at the shifted center.
        matrix.postTranslate(offsetX, offsetY);
        matrix.postRotate(rotation.computeValue(), pivotX, pivotY);
        shader.setLocalMatrix(matrix);
        canvas.drawRoundRect(new RectF(getBounds()), cornerRadius, cornerRadius, paint);
        // The post calls accumulate, so resetting after each frame keeps the rotation from
        // compounding.
        matrix.reset();
        // Requests a new frame unconditionally, so the spin runs for as long as the drawable is
        // drawn.
        invalidateSelf();
    }

    /**
     * Alpha and color filters are ignored; the paint draws the bitmap unchanged.
     */
    @Override
    public final void setAlpha(int alpha) {
        // nothing to do
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        // nothing to do
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
