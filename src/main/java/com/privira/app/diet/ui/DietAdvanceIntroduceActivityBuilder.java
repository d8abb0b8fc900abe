/*
 * Intent builder aimed at DietAdvanceIntroduceActivity_, the subclass that binds the views, with a
 * start method that asks for a result when it can.
 */
package com.privira.app.diet.ui;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class DietAdvanceIntroduceActivityBuilder
    extends ActivityIntentBuilder<DietAdvanceIntroduceActivityBuilder>
{


    public DietAdvanceIntroduceActivityBuilder(Context context) {
        super(context, DietAdvanceIntroduceActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Results need an Activity caller; from a plain context the intent starts without a
        // request code, so no result comes back.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
