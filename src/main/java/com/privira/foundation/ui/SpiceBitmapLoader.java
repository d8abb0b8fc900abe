/*
 * Hands out drawables for image URLs that show a matching cached bitmap at once, or else a
 * placeholder while the bitmap is fetched through the SpiceManager. create looks in a static
 * shared cache by sized key, then unsized key. On a miss it picks the widest cached size of the
 * same URL as placeholder, builds a BitmapRequest, and attaches the drawable to any pending
 * request with the same key. If none is pending, the drawable asks the SpiceManager cache, and a
 * null answer makes it execute the request. On success the bitmap is stored under both keys,
 * cross-faded in over the placeholder, and the host view is made to re-read its size.
 */
package com.privira.foundation.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.PendingRequestListener;
import com.privira.foundation.AnimationProperty;
import com.privira.foundation.io.BitmapRequest;
import com.privira.foundation.util.PassiveCacheManager;

import java.util.List;

public class SpiceBitmapLoader {
    private final SpiceManager mSpiceManager;
    /**
     * Static, so every loader instance shares one memory cache; keys come from
     * BitmapRequest.getCacheKey.
     */
    public static final PassiveCacheManager sCacheManager = new PassiveCacheManager();

    public SpiceBitmapLoader(SpiceManager spiceManager) {
        mSpiceManager = spiceManager;
    }

    /**
     * Width and height 0 let the drawable take its request size from its bounds once laid out.
     */
    public SpiceDrawable create(String url) {
        return create(url, 0, 0);
    }

    public SpiceDrawable create(String url, int width, int height) {
        if (url == null) {
            return null;
        } else {
            String key = BitmapRequest.getCacheKey(url);
            // An exact-size match wins; the unsized key for the URL is the fallback.
            Bitmap bmp = (Bitmap) sCacheManager.get(BitmapRequest.getCacheKey(url, width, height));
            if (bmp == null) {
                bmp = (Bitmap) sCacheManager.get(key);
            }
            if (bmp != null) {
                return new SpiceDrawable(bmp, null, null);
            } else {
                // Use the widest cached size of the same image as a placeholder
                List<String> sizes = sCacheManager.find(key);
                for (String k : sizes) {
                    Bitmap candidate = (Bitmap) sCacheManager.get(k);
                    // Takes the first entry found, then any wider one: with cached widths 100 and
                    // 400 the 400-wide bitmap becomes the placeholder; null entries never displace
                    // a chosen bitmap.
                    if (bmp == null || (candidate != null && bmp.getWidth() < candidate.getWidth())) {
                        bmp = candidate;
                    }
                }
                BitmapRequest request = new BitmapRequest(url, width, height);
                SpiceDrawable drawable = new SpiceDrawable(null, bmp, request);
                // Joins an in-flight request with the same key; if none exists the drawable's
                // onRequestNotFound is called.
                mSpiceManager.addListenerIfPending(Bitmap.class, request.getCacheKey(), drawable);
                return drawable;
            }
        }
    }

    /**
     * Draws the placeholder beneath the loaded bitmap and fades the latter in over 200 ms, acting
     * as its own request listener.
     */
    public class SpiceDrawable extends Drawable implements PendingRequestListener<Bitmap> {
        private AnimationProperty<Integer> mCrossFadeProperty = new AnimationProperty<Integer>().duration(200);
        /**
         * Set once the request is executed, so later layout changes no longer alter the request's
         * size.
         */
        private boolean mIgnoreDimensionChanges = false;
        private Paint mPaint = new Paint() {
            {
                setFilterBitmap(true);
            }
        };
        /**
         * Scales the placeholder to the loaded bitmap's pixel size, computed when the bitmap
         * arrives.
         */
        private Matrix mHolderMatrix = new Matrix();
        private Bitmap mBitmap;
        private Bitmap mBitmapHolder;
        private BitmapRequest mSpiceRequest;

        public SpiceDrawable(Bitmap bitmap, Bitmap bitmapHolder, BitmapRequest spiceRequest) {
            mBitmap = bitmap;
            mBitmapHolder = bitmapHolder;
            mSpiceRequest = spiceRequest;
            // A bitmap given up front is shown at full alpha; otherwise the fade starts from 0.
            mCrossFadeProperty.reset(bitmap != null ? 255 : 0);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Only a request still sized 0x0 adopts the bounds, so explicit sizes passed to create
            // are kept.
            if (!mIgnoreDimensionChanges && mSpiceRequest != null && mSpiceRequest.getWidth() == 0 && mSpiceRequest.getHeight() == 0) {
                mSpiceRequest.setWidth(bounds.width());
                mSpiceRequest.setHeight(bounds.height());
            }
        }

        @Override
        public void draw(Canvas canvas) {
            if (mBitmapHolder != null) {
                canvas.drawBitmap(mBitmapHolder, mHolderMatrix, null);
            }
            if (mBitmap != null) {
                mPaint.setAlpha(mCrossFadeProperty.value());
                canvas.drawBitmap(mBitmap, null, getBounds(), mPaint);
            }
            // The placeholder is released only after the fade completes, so it stays visible under
            // the partly transparent bitmap.
            if (mBitmap != null && mCrossFadeProperty.isFinished()) {
                mBitmapHolder = null;
            }
            if (!mCrossFadeProperty.isFinished()) {
                // Requests another frame until the fade reaches its end value.
                invalidateSelf();
            }
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter cf) {

        }

        /**
         * Translucent because the bitmap fades in and the placeholder may not fill the bounds.
         */
        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void onRequestNotFound() {
            // A maximum age of 0 asks for any cached value regardless of age; the answer, possibly
            // null, comes back through onRequestSuccess.
            mSpiceManager.getFromCache(Bitmap.class, mSpiceRequest.getCacheKey(), 0L, this);
        }

        @Override
        public void onRequestFailure(SpiceException spiceException) {
        }

        @Override
        public void onRequestSuccess(Bitmap bitmap) {
            // A null bitmap here is the empty answer from the cache lookup, not a loaded image.
            if (bitmap == null) {
                // Nothing in cache: load it and keep the request size fixed
                mIgnoreDimensionChanges = true;
                mSpiceManager.execute(mSpiceRequest, mSpiceRequest.getCacheKey(), 0L, this);
            } else {
                // Storing under the decoded size and the request key lets a later create find it
                // by either.
                sCacheManager.put(BitmapRequest.getCacheKey(mSpiceRequest.getUrl(), bitmap.getWidth(), bitmap.getHeight()), bitmap);
                sCacheManager.put(mSpiceRequest.getCacheKey().toString(), bitmap);
                mBitmap = bitmap;
                if (mBitmapHolder != null) {
                    // Maps the placeholder onto the new bitmap's dimensions, centred and keeping
                    // its aspect ratio.
                    mHolderMatrix.setRectToRect(
                            new RectF(0, 0, mBitmapHolder.getWidth(), mBitmapHolder.getHeight()),
                            new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()),
                            Matrix.ScaleToFit.CENTER);
                }
                mCrossFadeProperty.transit(255);

                // The intrinsic size has changed, so the host view must re-read it.
                updateViewBounds();

                invalidateSelf();
            }
        }

        @Override
        public int getIntrinsicWidth() {
            // Falls back to the placeholder's width, then to the Drawable default.
            return mBitmap != null ? mBitmap.getWidth() : mBitmapHolder != null ? mBitmapHolder.getWidth() : super.getIntrinsicWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return mBitmap != null ? mBitmap.getHeight() : mBitmapHolder != null ? mBitmapHolder.getHeight() : super.getIntrinsicHeight();
        }

        /**
         * Walks up through wrapping drawables to the outermost one. It then clears and re-sets it
         * on a View background or an ImageView image, since passing the same drawable again to
         * ImageView is ignored and would not trigger a remeasure.
         */
        private void updateViewBounds() {
            Drawable drawable = this;
            while (drawable.getCallback() instanceof Drawable) {
                drawable = (Drawable) drawable.getCallback();
            }
            Drawable.Callback callback = drawable.getCallback();
            if (callback instanceof View && drawable == ((View) callback).getBackground()) {
                ((View) callback).setBackgroundDrawable(null);
                ((View) callback).setBackgroundDrawable(drawable);
            }
            if (callback instanceof ImageView && drawable == ((ImageView) callback).getDrawable()) {
                ((ImageView) callback).setImageDrawable(null);
                ((ImageView) callback).setImageDrawable(drawable);
            }
        }
    }
}
