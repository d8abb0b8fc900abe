/*
 * Builds the intent for CustomizedFreeDietActivity_ and starts it. An Activity context starts it
 * for a result through ActivityCompat; any other context does a plain start.
 */
package com.privira.app.diet.ui;

import android.content.Context;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class CustomizedFreeDietActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<CustomizedFreeDietActivityBuilder> {

    public CustomizedFreeDietActivityBuilder(Context context) {
        super(context, CustomizedFreeDietActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // A non-Activity context drops the requestCode, so no result is delivered back.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
