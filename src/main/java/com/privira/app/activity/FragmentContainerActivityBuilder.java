package com.privira.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Opens a generic container for the given fragment class with its arguments.
 */
public final class FragmentContainerActivityBuilder extends ActivityIntentBuilder<FragmentContainerActivityBuilder> {
    public FragmentContainerActivityBuilder(Context context) {
        super(context, FragmentContainerActivity_.class);
    }

    public final FragmentContainerActivityBuilder setFragmentClass(Class<? extends Fragment> fragmentClass) {
        // The class is stored as a Serializable extra under "fragmentClass".
        return super.extra("fragmentClass", fragmentClass);
    }

    public final FragmentContainerActivityBuilder setArgs(Bundle args) {
        return super.extra("args", args);
    }
}
