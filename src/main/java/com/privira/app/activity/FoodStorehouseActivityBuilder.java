/*
 * Builds the Intent that opens FoodStorehouseActivity_. It sets no extras of its own.
 * startForResult launches the Intent and uses the request code only when the context is an
 * Activity.
 */
package com.privira.app.activity;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class FoodStorehouseActivityBuilder extends ActivityIntentBuilder<FoodStorehouseActivityBuilder> {

    public FoodStorehouseActivityBuilder(Context context) {
        super(context, FoodStorehouseActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Only an Activity can receive a result. From any other Context the activity is started
        // plainly and requestCode is ignored.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
