/*
 * Builds the intent that opens SimpleSingleFragmentActivity_, with a fragment class and an
 * argument bundle as extras. Each setter returns the builder, so calls can be chained.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SimpleSingleFragmentIntentBuilder extends ActivityIntentBuilder<SimpleSingleFragmentIntentBuilder> {

    public SimpleSingleFragmentIntentBuilder(Context context) {
        super(context, SimpleSingleFragmentActivity_.class);
    }

    public final SimpleSingleFragmentIntentBuilder withFragmentClass(Class<? extends Fragment> fragmentClass) {
        return super.extra("fragmentClass", fragmentClass);
    }

    public final SimpleSingleFragmentIntentBuilder withArgs(Bundle args) {
        return super.extra("args", args);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
