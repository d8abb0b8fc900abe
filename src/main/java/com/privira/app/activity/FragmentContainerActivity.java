/*
 * Hosts one fragment of a class named in the launch intent, together with an optional argument
 * Bundle. When state is restored, onCreate reuses the fragment restored under the tag "content".
 * Otherwise it instantiates the class through its no-argument constructor, attaches the arguments
 * and places the fragment in R.id.container, or finishes if that fails. finish and
 * finishAfterTransition first notify the hosted fragment when it is a ScrollEdgeListener.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.privira.app.R;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.listener.ScrollEdgeListener;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class FragmentContainerActivity extends BaseActivity {

    /**
     * Builds the intent through the FragmentContainerActivity_ builder, whose extras are read back
     * into fragmentClass and args before onCreate runs.
     */
    public static Intent createIntent(
            Context context,
            Class<? extends Fragment> fragmentClass,
            Bundle args) {
        return FragmentContainerActivity_.builder(context)
                .setFragmentClass(fragmentClass)
                .setArgs(args)
                .get();
    }

    public static Intent createIntentWithoutArguments(
            Context context,
            Class<? extends Fragment> fragmentClass) {

        return createIntent(context, fragmentClass, null);
    }

    @Extra
    Class<? extends Fragment> fragmentClass;

    @Extra
    Bundle args;

    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // After a restore the fragment manager re-adds the old fragment, so creating another would
        // add a second copy. If none is found under the tag, a fresh one is created below.
        if (savedInstanceState != null) {
            this.fragment = getSupportFragmentManager().findFragmentByTag("content");
            if (this.fragment != null) {
                return;
            }
        }
        Fragment fragment = createFragment();
        if (fragment == null) {
            finish();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, "content").commit();
        }
    }

    /**
     * Also stores the instance in the field so finish can reach it. Any failure, including a null
     * fragmentClass or a class without a public no-argument constructor, is caught and turned into
     * null, which makes onCreate finish the activity.
     */
    private Fragment createFragment() {
        try {
            fragment = this.fragmentClass.newInstance();
            fragment.setArguments(this.args);
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void finish() {
        // fragment is null when nothing was created; instanceof is then false and no callback
        // runs.
        if (fragment instanceof ScrollEdgeListener) {
            ((ScrollEdgeListener) fragment).onTop();
        }
        super.finish();
    }

    @Override
    public void finishAfterTransition() {
        // Unlike finish, this path calls onBottom rather than onTop.
        if (fragment instanceof ScrollEdgeListener) {
            ((ScrollEdgeListener) fragment).onBottom();
        }
        super.finishAfterTransition();
    }
}
