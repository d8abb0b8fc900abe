/*
 * Builds the intent that opens ChooseFoodActivity_ with the currently chosen DietFood as the
 * "chooseFood" extra. It starts that intent for a result when the context is an Activity.
 */
package com.privira.app.activity;

import android.content.Context;

import com.privira.app.diet.entity.DietFood;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ChooseFoodActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ChooseFoodActivityBuilder> {
    public ChooseFoodActivityBuilder(Context context) {
        super(context, ChooseFoodActivity_.class);
    }

    public final ChooseFoodActivityBuilder setChooseFood(DietFood chooseFood) {
        return super.extra("chooseFood", chooseFood);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Without an Activity there is nowhere to deliver a result, so the intent is started
        // plainly and requestCode is unused.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
