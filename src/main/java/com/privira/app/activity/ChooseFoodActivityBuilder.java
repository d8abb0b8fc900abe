package com.privira.app.activity;

import android.content.Context;

import com.privira.app.diet.entity.DietFood;

/**
 * Intent builder for ChooseFoodActivity_. It passes the food that should start out selected.
 */
public final class ChooseFoodActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ChooseFoodActivityBuilder> {
    public ChooseFoodActivityBuilder(Context context) {
        super(context, ChooseFoodActivity_.class);
    }

    /**
     * The key must match the field name "chooseFood".
     */
    public final ChooseFoodActivityBuilder setChooseFood(DietFood chooseFood) {
        return super.extra("chooseFood", chooseFood);
    }
}
