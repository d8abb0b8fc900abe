package com.privira.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds an intent for the single-fragment activity holding the fragment class and its arguments.
 */
public final class SimpleSingleFragmentIntentBuilder extends ActivityIntentBuilder<SimpleSingleFragmentIntentBuilder> {

    public SimpleSingleFragmentIntentBuilder(Context context) {
        super(context, SimpleSingleFragmentActivity_.class);
    }

    public final SimpleSingleFragmentIntentBuilder withFragmentClass(Class<? extends Fragment> fragmentClass) {
        // Extra keys must match the names the target activity reads.
        return super.extra("fragmentClass", fragmentClass);
    }

    public final SimpleSingleFragmentIntentBuilder withArgs(Bundle args) {
        return super.extra("args", args);
    }

}
