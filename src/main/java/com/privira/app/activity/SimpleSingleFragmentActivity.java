/*
 * Hosts a single fragment whose class and arguments arrive as intent extras, so callers can show a
 * fragment without writing a dedicated activity. newIntent builds those extras through the
 * underscore subclass's builder, and that subclass copies them into fragmentClass and args when
 * onCreate starts. finish and finishAfterTransition notify a ScrollEdgeListener fragment before
 * closing.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.privira.app.foundation.SingleFragmentActivity;
import com.privira.app.listener.ScrollEdgeListener;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class SimpleSingleFragmentActivity extends SingleFragmentActivity {

    public static Intent newIntent(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        return SimpleSingleFragmentActivity_.builder(context).withFragmentClass(fragmentClass).withArgs(args).get();
    }

    @Extra
    Class<? extends Fragment> fragmentClass;
    @Extra
    Bundle args;

    private Fragment fragment;

    @Override
    protected final Fragment createFragment() {
        try {
            // The class needs a public no-argument constructor; any failure, including a null
            // fragmentClass, is printed and null is returned to SingleFragmentActivity.
            fragment = fragmentClass.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void finish() {
        if (fragment instanceof ScrollEdgeListener) {
            ((ScrollEdgeListener) fragment).onTop();
        }
        super.finish();
    }

    @Override
    public void finishAfterTransition() {
        if (fragment instanceof ScrollEdgeListener) {
            ((ScrollEdgeListener) fragment).onBottom();
        }
        super.finishAfterTransition();
    }
}
