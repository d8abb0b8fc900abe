/*
 * Builds the intent for DietVideoGuideActivity_, carries the button's position on screen, and
 * starts it. It asks for a result only when the context is an Activity.
 */
package com.privira.app.diet.ui;

import android.content.Context;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class DietVideoGuideIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<DietVideoGuideIntentBuilder> {

    public DietVideoGuideIntentBuilder(Context context) {
        super(context, DietVideoGuideActivity_.class);
    }

    /**
     * Stored under the key btnLoc. It is expected to hold two ints, x then y, which matches how
     * ButtonPositionRunnable reads buttonLocation.
     */
    public final DietVideoGuideIntentBuilder setButtonLocation(int[] buttonLocation) {
        return super.extra("btnLoc", buttonLocation);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Only an Activity can receive a result, so any other context starts the screen plainly.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
