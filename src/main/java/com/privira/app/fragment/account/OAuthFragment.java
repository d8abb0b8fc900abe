/*
 * Hosts the WeChat and Weibo sign-in buttons. A click starts the chosen platform's authorization
 * with an OAuthResultListener; on success that listener calls setLoading(true) and runs a sign-in
 * request whose callback clears loading and passes the credential on. The mLoggingIn flag outlives
 * the dialog: onPause drops the dialog, onResume rebuilds it from the flag, and the retained
 * instance keeps the flag across configuration changes. Cancelling the dialog runs
 * OAuthCancelListener, which aborts the pending work.
 */
package com.privira.app.fragment.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.framework.ShareSDK;

import com.privira.app.R;
import com.privira.app.activity.SignInPhoneFragment;
import com.privira.app.service.share.SharePlatform;
import com.privira.app.service.share.core.ShareHandler;

public class OAuthFragment extends SignInPhoneFragment implements View.OnClickListener {
    public static final String TAG = OAuthFragment.class.getSimpleName();

    private Activity mActivity;
    private boolean mLoggingIn;
    private ProgressDialog mProgressDialog;

    public OAuthFragment() {
        mProgressDialog = null;
        mLoggingIn = false;
    }

    public static OAuthFragment newInstance() {
        return new OAuthFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instance is retained, so callbacks that finish during a configuration change update
        // this same object and its mLoggingIn flag.
        setRetainInstance(true);

        // Initializes the share library with the hosting activity before any button can start an
        // authorization.
        ShareSDK.initSDK(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_oauth, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.login_from_wechat).setOnClickListener(this);
        view.findViewById(R.id.login_from_weibo).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The dialog is tied to the activity window, so it is dropped here, but mLoggingIn is kept
        // so that onResume can show the dialog again.
        dismissProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();

        setLoading(mLoggingIn);
    }

    /**
     * While detached only the flag is updated. A result that arrives with no activity attached
     * changes the loading state, and the dialog follows it on the next resume.
     */
    public final void setLoading(boolean loading) {
        mLoggingIn = loading;
        if (getActivity() == null)
            return;

        if (mLoggingIn) {
            if (mProgressDialog == null) {
                // The dialog is indeterminate and cancelable. A back press cancels it, and the
                // cancel listener then aborts the sign-in requests.
                mProgressDialog = ProgressDialog.show(getActivity(), "", "登录中…", true, true, new OAuthCancelListener(this));
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
            mProgressDialog.show();
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void onClick(View v) {
        ShareHandler platform = null;
        switch (v.getId()) {
            case R.id.login_from_wechat:
                platform = SharePlatform.WECHAT;
                break;
            case R.id.login_from_weibo:
                platform = SharePlatform.WEIBO;
                break;
        }
        platform.startShare(getActivity(), new OAuthResultListener(this));
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            // Any IllegalArgumentException from dismiss is swallowed, and the reference is always
            // cleared in finally, so the next setLoading(true) builds a fresh dialog.
            try {
                mProgressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
            } finally {
                mProgressDialog = null;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        super.onAttach(activity);
    }
}
