/*
 * Shows a dialog with three share targets and runs the chosen share as a RoboSpice request.
 * newInstance stores the share parameters in the arguments as a serialized map. A click rebuilds
 * the parameters, switches the dialog to its loading view and hands a ShareRequest to the
 * SpiceManager, which is started in onStart and asked to stop in onStop. ShareRequestListener ends
 * the loading state and shows a toast chosen from the outcome.
 */
package com.privira.app.share;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.exception.RequestCancelledException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.R;
import com.privira.app.share.base.CancelledByUserException;
import com.privira.app.share.base.SharePlatform;
import com.privira.app.util.LazyRunnable;

import java.util.HashMap;

public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = ShareDialogFragment.class.getSimpleName();

    private static final String SHARE_OBJECT = "ShareObject." + TAG;

    /**
     * The parameters go into the Bundle in their map form, and onClick casts them back to HashMap,
     * so the round trip only works if toMap yields a serializable HashMap.
     */
    public static ShareDialogFragment newInstance(Platform.ShareParams params) {
        Bundle args = new Bundle();
        args.putSerializable(SHARE_OBJECT, params.toMap());
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private SpiceManager mSpiceManager = new SpiceManager(OpenPlatformService.class);

    private ViewGroup mFrameContent, mFrameLoading;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before content is set, which is why it is done here
        // on the freshly created dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_share, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each listed button routes to onClick; an id added here also needs a case there, or
        // clicking it starts nothing.
        int[] ids = {
                R.id.action_share_wechat,
                R.id.action_share_wechat_timeline,
                R.id.action_share_sina_weibo,
        };
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }

        mFrameContent = (ViewGroup) view.findViewById(R.id.panel);
        mFrameLoading = (ViewGroup) view.findViewById(R.id.loading);
    }

    /**
     * mLazyRunnable reads this when it runs, not when it is posted, so after several quick
     * setLoading calls the panels reflect the last value.
     */
    private boolean mIsLoading = false;

    private LazyRunnable mLazyRunnable = new LazyRunnable(300) {
        @Override
        public void run() {
            mFrameLoading.setVisibility(mIsLoading ? View.VISIBLE : View.GONE);
            mFrameContent.setVisibility(mIsLoading ? View.GONE : View.VISIBLE);
        }
    };

    private void setLoading(boolean loading) {
        mIsLoading = loading;
        mLazyRunnable.post();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause dismisses the dialog, so a share in progress can finish after the dialog is
        // gone.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        mSpiceManager.start(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        mSpiceManager.shouldStop();
    }

    @Override
    public void onClick(View v) {
        SharePlatform<Platform.ShareParams> platform = null;
        switch (v.getId()) {
            case R.id.action_share_wechat_timeline:
                platform = SharePlatforms.WECHAT_TIMELINE;
                break;
            case R.id.action_share_wechat:
                platform = SharePlatforms.WECHAT;
                break;
            case R.id.action_share_sina_weibo:
                platform = SharePlatforms.WEIBO;
                break;
        }
        if (platform != null) {
            setLoading(true);
            // Parameters are rebuilt from the argument map on each click, so every request gets a
            // new ShareParams object.
            Platform.ShareParams object = new Platform.ShareParams((HashMap<String, Object>) getArguments().getSerializable(SHARE_OBJECT));
            mSpiceManager.execute(new ShareRequest<>(platform, object), new ShareRequestListener());
        }
    }

    private class ShareRequestListener implements RequestListener<Object> {

        @Override
        public void onRequestSuccess(Object o) {
            // dismissAllowingStateLoss is used because the result can arrive after the host has
            // saved its state, when plain dismiss would throw.
            dismissAllowingStateLoss();
            setLoading(false);
            Toast.makeText(getActivity(), R.string.toast_share_success, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRequestFailure(SpiceException e) {
            setLoading(false);
            // Checks run in order: a missing WeChat client first, then cancellation by RoboSpice
            // or by the user, then a generic failure. The cause is inspected because the exception
            // thrown inside the request arrives wrapped in the SpiceException.
            if (e.getCause() instanceof WechatClientNotExistException) {
                Toast.makeText(getActivity(), R.string.error_share_wechat_not_installed, Toast.LENGTH_SHORT).show();
            } else if (e instanceof RequestCancelledException || e.getCause() instanceof CancelledByUserException) {
                Toast.makeText(getActivity(), R.string.error_share_cancelled, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), R.string.error_share_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
