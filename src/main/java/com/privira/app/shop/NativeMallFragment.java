/*
 * Base for mall fragments. Progress show and hide go to the host activity's dialog only when that
 * activity is a NativeMallActivity; otherwise they do nothing. Subclasses supply initViews, which
 * is marked to run once the views are bound.
 */
package com.privira.app.shop;

import android.support.v4.app.FragmentActivity;

import com.privira.app.foundation.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
public abstract class NativeMallFragment extends BaseFragment {

    @Override
    public final void showProgress() {
        FragmentActivity activity = getActivity();
        if (activity instanceof NativeMallActivity) {
            NativeMallActivity mallActivity = (NativeMallActivity) activity;
            mallActivity.showProgressDialog();
        }
    }

    @Override
    public final void hideProgress() {
        FragmentActivity activity = getActivity();
        if (activity instanceof NativeMallActivity) {
            NativeMallActivity mallActivity = (NativeMallActivity) activity;
            mallActivity.hideProgressDialog();
        }
    }

    @AfterViews
    protected abstract void initViews();
}
