// Stand-in for the Sobot chat SDK's image loader (com.sobot.image), which is not served: builds one
// image request and hands it to Picasso.
package com.sobot.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class ImageRequestBuilder {

    private final Picasso picasso;
    private RequestCreator request;

    private ImageRequestBuilder(Picasso picasso) {
        this.picasso = picasso;
    }

    public static ImageRequestBuilder with(Context context) {
        return new ImageRequestBuilder(Picasso.with(context));
    }

    public ImageRequestBuilder load(String url) {
        request = picasso.load(url);
        return this;
    }

    public ImageRequestBuilder placeholder(Drawable drawable) {
        request.placeholder(drawable);
        return this;
    }

    public ImageRequestBuilder error(Drawable drawable) {
        request.error(drawable);
        return this;
    }

    public ImageRequestBuilder config(Bitmap.Config config) {
        request.config(config);
        return this;
    }

    public void into(ImageView imageView, Callback callback) {
        request.into(imageView, callback);
    }
}
