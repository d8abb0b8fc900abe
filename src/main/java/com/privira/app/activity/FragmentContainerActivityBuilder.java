/*
 * Builds the Intent that opens FragmentContainerActivity_, which is told which Fragment class to
 * host and the arguments to give it. Both are stored as extras through chained setters.
 * startForResult launches the Intent and uses the request code only from an Activity context.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class FragmentContainerActivityBuilder extends ActivityIntentBuilder<FragmentContainerActivityBuilder> {
    public FragmentContainerActivityBuilder(Context context) {
        super(context, FragmentContainerActivity_.class);
    }

    /**
     * The Class object is stored under the key "fragmentClass". Class is Serializable, so it can
     * travel in the Intent.
     */
    public final FragmentContainerActivityBuilder setFragmentClass(Class<? extends Fragment> fragmentClass) {
        return super.extra("fragmentClass", fragmentClass);
    }

    /**
     * The Bundle is stored under the key "args", for the hosted fragment.
     */
    public final FragmentContainerActivityBuilder setArgs(Bundle args) {
        return super.extra("args", args);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // From any Context that is not an Activity no result can come back, so requestCode is
        // ignored there.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
