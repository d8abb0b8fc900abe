// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: shows chat images through Picasso.
package com.sobot.chat.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public final class ImageLoader {

    private ImageLoader() {
    }

    public static void display(Context context, String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context).load(url).into(imageView);
        }
    }

    public static void displayWithDefault(Context context, String url, ImageView imageView, int defaultRes) {
        imageView.setImageResource(defaultRes);
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
        }
    }
}
