/*
 * Hosts a fragment exactly like FragmentContainerActivity. createTranslucentIntent differs from
 * createIntent only in targeting this class, through the FragmentTranslucentContainerActivity_
 * builder.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import org.androidannotations.annotations.EActivity;

@EActivity
public class FragmentTranslucentContainerActivity extends FragmentContainerActivity {

    public static Intent createTranslucentIntent(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        return FragmentTranslucentContainerActivity_.builder(context)
                .setFragmentClass(fragmentClass)
                .setArgs(args)
                .get();
    }
}
