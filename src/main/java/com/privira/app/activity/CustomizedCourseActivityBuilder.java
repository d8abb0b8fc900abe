/*
 * Builds the Intent that opens CustomizedCourseActivity_, using the AndroidAnnotations
 * ActivityIntentBuilder. Each setter stores one extra under a fixed key and returns the builder,
 * so calls can be chained. startForResult then launches the Intent.
 */
package com.privira.app.activity;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import java.io.Serializable;
import java.util.HashMap;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class CustomizedCourseActivityBuilder extends ActivityIntentBuilder<CustomizedCourseActivityBuilder> {
    public CustomizedCourseActivityBuilder(Context context) {
        super(context, CustomizedCourseActivity_.class);
    }

    /**
     * Stored under the key "type"; the receiving activity must read the same key.
     */
    public final CustomizedCourseActivityBuilder setType(int type) {
        return super.extra("type", type);
    }

    /**
     * Stored under the key "mParams"; the map travels through the Intent as a Serializable extra.
     */
    public final CustomizedCourseActivityBuilder setParams(HashMap<String, Serializable> params) {
        return super.extra("mParams", params);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Only an Activity can receive a result, so the request code is used only on that path.
        // From any other Context the activity is started plainly and requestCode is ignored.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
