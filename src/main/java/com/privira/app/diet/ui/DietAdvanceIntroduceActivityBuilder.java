package com.privira.app.diet.ui;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Intent builder aimed at the generated subclass, which holds the view binding.
 */
public final class DietAdvanceIntroduceActivityBuilder
    extends ActivityIntentBuilder<DietAdvanceIntroduceActivityBuilder>
{


    public DietAdvanceIntroduceActivityBuilder(Context context) {
        super(context, DietAdvanceIntroduceActivity_.class);
    }

}
