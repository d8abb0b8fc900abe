package com.privira.app.diet.ui;

import android.content.Context;

public final class CustomizedFreeDietActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<CustomizedFreeDietActivityBuilder> {

    public CustomizedFreeDietActivityBuilder(Context context) {
        // Always targets the generated CustomizedFreeDietActivity_ class.
        super(context, CustomizedFreeDietActivity_.class);
    }

}
