/*
 * Builds the Intent that opens StarPlanActivity_ with a courseId extra, and starts it.
 */
package com.privira.app.course.ui;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class StarPlanActivityBuilder extends ActivityIntentBuilder<StarPlanActivityBuilder> {
    public StarPlanActivityBuilder(Context context) {
        super(context, StarPlanActivity_.class);
    }

    public final StarPlanActivityBuilder courseId(String courseId) {
        // Stored under the key courseId, the same key the opened screen's fragments read.
        return super.extra("courseId", courseId);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Only an Activity context can receive a result; any other context starts the activity
        // plainly, so requestCode is dropped and no result comes back.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
