/*
 * Builds the Intent that opens FragmentTranslucentContainerActivity_, carrying the Fragment class
 * to host under "fragmentClass" and its argument Bundle under "args". The setters return the
 * builder for chaining. startForResult passes the request code only when started from an Activity.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class FragmentTranslucentContainerActivityBuilder extends ActivityIntentBuilder<FragmentTranslucentContainerActivityBuilder> {
    public FragmentTranslucentContainerActivityBuilder(Context context) {
        super(context, FragmentTranslucentContainerActivity_.class);
    }

    /**
     * The Class object goes into the Intent as a Serializable extra. The receiving activity must
     * read the key "fragmentClass".
     */
    public final FragmentTranslucentContainerActivityBuilder setFragmentClass(Class<? extends Fragment> fragmentClass) {
        return super.extra("fragmentClass", fragmentClass);
    }

    public final FragmentTranslucentContainerActivityBuilder setArgs(Bundle args) {
        return super.extra("args", args);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // A non-Activity Context cannot get a result, so it starts the activity plainly and drops
        // requestCode.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
