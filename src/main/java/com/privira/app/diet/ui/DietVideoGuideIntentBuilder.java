package com.privira.app.diet.ui;

import android.content.Context;

public final class DietVideoGuideIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<DietVideoGuideIntentBuilder> {

    public DietVideoGuideIntentBuilder(Context context) {
        super(context, DietVideoGuideActivity_.class);
    }

    /**
     * Stored under the extra key "btnLoc".
     */
    public final DietVideoGuideIntentBuilder setButtonLocation(int[] buttonLocation) {
        return super.a("btnLoc", buttonLocation);
    }
}
