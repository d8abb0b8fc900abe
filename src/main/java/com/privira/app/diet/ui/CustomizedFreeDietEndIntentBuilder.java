/*
 * Builds intents that open CustomizedFreeDietEndActivity_ with a string map as an extra, and
 * starts them for a result when the caller can receive one.
 */
package com.privira.app.diet.ui;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import java.util.HashMap;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class CustomizedFreeDietEndIntentBuilder
    extends ActivityIntentBuilder<CustomizedFreeDietEndIntentBuilder>
{


    public CustomizedFreeDietEndIntentBuilder(Context context) {
        super(context, CustomizedFreeDietEndActivity_.class);
    }

    public CustomizedFreeDietEndIntentBuilder setParams(HashMap<String, String> params) {
        // The map is stored under the key mParams, which the receiving activity must read under
        // the same key.
        return super.extra("mParams", params);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Only an Activity can receive a result; from any other context the intent is started
        // plainly and the request code is dropped.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
