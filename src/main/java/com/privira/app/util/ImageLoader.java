/*
 * Loads remote images into views through Picasso. Each entry point rewrites the url with
 * buildThumbnailUrl, which appends processing parameters chosen by a numeric type, and skips the
 * request when isContextAlive reports a null context or a destroyed activity. An empty url clears
 * the view or sets a fallback instead of loading. loadImageWithCallback reports start, success and
 * failure to a LoadCallback through LoadCallbackAdapter.
 */
package com.privira.app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;

import com.privira.app.R;

import java.io.IOException;

public final class ImageLoader {

    /**
     * Type 0 leaves the url unchanged, since it neither strips the query nor matches a case. fit
     * plus centerCrop sizes the image to the view's measured bounds.
     */
    public static void loadImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            imageView.setImageDrawable(null);
            return;
        }
        urlString = buildThumbnailUrl(urlString, 0);
        if (isContextAlive(context)) {
            try {
                com.squareup.picasso.RequestCreator requestCreator = com.squareup.picasso.Picasso.with(context).load(urlString);
                requestCreator.fit();
                // An IllegalStateException from building or starting the request is swallowed, and
                // the view keeps its current content.
                requestCreator.centerCrop().into(imageView, null);
            } catch (IllegalStateException ignore) {
            }
        }
    }

    public static void loadImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String urlString, int thumbnailType) {
        if (TextUtils.isEmpty(urlString)) {
            imageView.setImageDrawable(null);
            return;
        }
        urlString = buildThumbnailUrl(urlString, thumbnailType);
        if (isContextAlive(context)) {
            try {
                // No fit or crop here; the ImageView's own scale type decides how the decoded
                // image is shown.
                com.squareup.picasso.Picasso.with(context).load(urlString).into(imageView, null);
            } catch (IllegalStateException ignore) {
            }
        }
    }

    public static void loadImageWithCallback(@NonNull Context context,
                                             @NonNull ImageView imageView,
                                             @NonNull String urlString,
                                             int thumbnailType,
                                             LoadCallback loadCallback) {
        if (TextUtils.isEmpty(urlString)) {
            // An empty url shows a gray color resource, and the callback gets no calls at all.
            imageView.setImageResource(R.color.gray_f2f2f2);
            return;
        }
        if (isContextAlive(context)) {
            if (loadCallback != null) {
                // onLoadStart fires before the request is built, so a failure while building is
                // still paired with onLoadFailed below.
                loadCallback.onLoadStart();
            }
            try {
                com.squareup.picasso.Picasso pic = com.squareup.picasso.Picasso.with(context);
                com.squareup.picasso.RequestCreator requestCreator = pic.load(buildThumbnailUrl(urlString, thumbnailType));
                if (loadCallback == null) {
                    // Without a callback the image appears at once, with no fade and no
                    // placeholder.
                    requestCreator.noFade();
                    requestCreator.noPlaceholder();
                }
                // The adapter accepts a null callback, so this line runs whether or not one was
                // given.
                requestCreator.into(imageView, new LoadCallbackAdapter(loadCallback));
            } catch (IllegalStateException ex) {
                if (loadCallback != null) {
                    loadCallback.onLoadFailed();
                }
            }
        }
    }

    /**
     * Type 1 only adds webp conversion. get() blocks until the image is decoded, and Picasso
     * rejects it on the main thread; any exception, including that one, gives a null result.
     */
    public static Bitmap loadBitmap(@NonNull Context context, @NonNull String urlString) {
        Bitmap result = null;
        if (!TextUtils.isEmpty(urlString)) {
            urlString = buildThumbnailUrl(urlString, 1);
            if (isContextAlive(context)) {
                try {
                    com.squareup.picasso.Picasso pic = com.squareup.picasso.Picasso.with(context);
                    result = pic.load(urlString).get();
                } catch (Exception ignore) {
                }
            }
        }
        return result;
    }

    /**
     * Unlike the other loaders there is no try/catch here, so an IllegalStateException reaches the
     * caller.
     */
    public static void loadRoundedImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String urlString, int thumbnailType) {
        if (TextUtils.isEmpty(urlString)) {
            imageView.setImageDrawable(null);
            return;
        }
        urlString = buildThumbnailUrl(urlString, thumbnailType);
        if (isContextAlive(context)) {
            com.squareup.picasso.Picasso pic = com.squareup.picasso.Picasso.with(context);
            com.squareup.picasso.RequestCreator requestCreator = pic.load(urlString);
            requestCreator.fit();
            requestCreator.centerCrop().transform(roundedCornersTransform(4)).into(imageView, null);
        }
    }

    public static void loadImageNoAnimation(@NonNull Context context, @NonNull ImageView imageView, @NonNull String urlString, int thumbnailType) {
        if (TextUtils.isEmpty(urlString)) {
            imageView.setImageDrawable(null);
            return;
        }
        urlString = buildThumbnailUrl(urlString, thumbnailType);
        if (isContextAlive(context)) {
            try {
                com.squareup.picasso.Picasso pic = com.squareup.picasso.Picasso.with(context);
                com.squareup.picasso.RequestCreator requestCreator = pic.load(urlString).noPlaceholder();
                requestCreator.noFade();
                requestCreator.into(imageView, null);
            } catch (IllegalStateException ignore) {
            }
        }
    }

    /**
     * Type 8 shows ic_head_bg both for an empty url and on a load error; other types clear the
     * view or leave it unchanged. The oval transform clips the centerCropped image to a circle.
     */
    public static void loadHeadImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String urlString, int thumbnailType) {
        if (TextUtils.isEmpty(urlString)) {
            if (8 == thumbnailType) {
                imageView.setImageResource(R.drawable.ic_head_bg);
            } else {
                imageView.setImageDrawable(null);
            }
            return;
        }
        urlString = buildThumbnailUrl(urlString, thumbnailType);
        if (isContextAlive(context)) {
            com.squareup.picasso.Picasso pic = com.squareup.picasso.Picasso.with(context);
            com.squareup.picasso.RequestCreator requestCreator = pic.load(urlString);
            requestCreator.fit();
            requestCreator = requestCreator.centerCrop();
            com.makeramen.roundedimageview.RoundedTransformationBuilder roundedTransformationBuilder = new com.makeramen.roundedimageview.RoundedTransformationBuilder();
            roundedTransformationBuilder.oval(true);
            requestCreator = requestCreator.transform(roundedTransformationBuilder.build());
            if (thumbnailType == 8) {
                // fall back to the default head image on error
                requestCreator.error(R.drawable.ic_head_bg);
            }
            requestCreator.into(imageView, null);
        }
    }

    public static Bitmap fetchBitmap(Context context, String imageUrl, int maxWidth, int maxHeight) throws IOException {
        // No url rewriting or context check here. resize supplies the target size that centerCrop
        // needs, so the result is exactly maxWidth by maxHeight. The call blocks and passes
        // loading errors on as IOException.
        com.squareup.picasso.RequestCreator requestCreator = com.squareup.picasso.Picasso.with(context).load(imageUrl).centerCrop().resize(maxWidth, maxHeight);
        return requestCreator.get();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isContextAlive(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // isDestroyed() is only available from API level 17.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The query is stripped only when thumbnailType is above 0. Type 6, or any type above 8,
     * strips it and appends nothing; 0 or negative returns the url unchanged. For example,
     * "a.jpg?v=2" with type 4 becomes
     * "a.jpg?imageMogr2/thumbnail/480x854>/format/webp/size-limit/75k".
     */
    public static String buildThumbnailUrl(@NonNull String urlString, @Nullable int thumbnailType) {
        if (!TextUtils.isEmpty(urlString)) {
            // optimize remote image on the fly
            String scaledUrl = urlString;
            int queryStartPosition;
            if (thumbnailType > 0 && (queryStartPosition = urlString.indexOf('?')) >= 0) {
                // strip query parameters
                scaledUrl = urlString.substring(0, queryStartPosition);
            }
            switch (thumbnailType) {
                case 1:
                    scaledUrl += "?imageMogr2/format/webp";
                    break;

                case 2:
                    scaledUrl += "?imageMogr2/thumbnail/1080x1920>/format/webp";
                    break;

                case 3:
                    scaledUrl += "?imageMogr2/thumbnail/720x1280>/format/webp/size-limit/300k";
                    break;

                case 4:
                    scaledUrl += "?imageMogr2/thumbnail/480x854>/format/webp/size-limit/75k";
                    break;

                case 5:
                    scaledUrl = scaledUrl + "?imageMogr2/thumbnail/320x600>/format/webp/size-limit/75k";
                    break;

                case 8:
                    scaledUrl += "?imageMogr2/thumbnail/120x120>/format/webp/size-limit/25k";
                    break;

                case 7:
                    scaledUrl += "?imageMogr2/thumbnail/80x80>/format/webp/size-limit/10k";
                    break;
            }
            return scaledUrl;
        }
        return urlString;
    }

    /**
     * Sets all four corners to the same 4 dp radius, a 0 dp border and a border color value of 0.
     */
    public static com.squareup.picasso.Transformation roundedCornersTransform(int radiusDp) {
        com.makeramen.roundedimageview.RoundedTransformationBuilder builder = new com.makeramen.roundedimageview.RoundedTransformationBuilder();
        builder.borderColor(ColorStateList.valueOf(0));
        builder.borderWidthDp(0f);
        builder.cornerRadiusDp(4f);
        builder.oval(false);
        return builder.build();
    }

}
