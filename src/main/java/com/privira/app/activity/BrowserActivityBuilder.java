/*
 * Builds the intent that opens BrowserActivity_, carrying the start URL and title as extras, and
 * starts it.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.PostActivityStarter;

public final class BrowserActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<BrowserActivityBuilder> {
    public BrowserActivityBuilder(Context context) {
        super(context, BrowserActivity_.class);
    }

    public final BrowserActivityBuilder setInitUrl(String initUrl) {
        // Stored in the intent under "mInitUrl"; each setter returns the builder so calls can be
        // chained.
        return super.extra("mInitUrl", initUrl);
    }

    public final BrowserActivityBuilder setTitle(String title) {
        return super.extra("mTitle", title);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Only an Activity can receive a result; from any other Context the intent is started
        // plainly and requestCode is dropped.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
