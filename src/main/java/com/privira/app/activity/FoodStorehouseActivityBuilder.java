package com.privira.app.activity;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds a plain launch intent for the food screen, with no extras.
 */
public final class FoodStorehouseActivityBuilder extends ActivityIntentBuilder<FoodStorehouseActivityBuilder> {

    public FoodStorehouseActivityBuilder(Context context) {
        super(context, FoodStorehouseActivity_.class);
    }
}
