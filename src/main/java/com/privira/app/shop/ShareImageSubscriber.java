/*
 * Result callback of the share-image step. On success, it opens a ShareFragment with the image
 * path plus the url and title, each falling back to the WebView's current one when empty. On
 * error, it shows a toast after the base class handles the error.
 */
package com.privira.app.shop;

import android.content.Context;
import android.text.TextUtils;

import com.privira.app.R;
import com.privira.app.activity.ShareFragment;
import com.privira.app.errors.ContextCallback;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.util.ToastHelper;

final class ShareImageSubscriber extends ContextCallback
{
    final FTJBWebViewFragment fragment;
    final String url, title, description;

    ShareImageSubscriber(FTJBWebViewFragment fragment, Context context, String url, String title, String description)
    {
        super(context);
        this.fragment = fragment;
        this.url = url;
        this.title = title;
        this.description = description;
    }

    public void onSuccess(Object result)
    {
        // The success value must be a String; any other type throws ClassCastException here.
        String imagePath = (String)result;
		ShareFragment shareFragment = ShareFragment.newInstance(TextUtils.isEmpty(url) ? fragment.webView.getUrl() : url, TextUtils.isEmpty(title) ? fragment.webView.getTitle() : title, description, imagePath);
        // commitAllowingStateLoss lets the share dialog be added even after the fragment state was
        // saved, at the cost of losing it on restore.
        fragment.getChildFragmentManager().beginTransaction().add(shareFragment, ShareDialogFragment.TAG).commitAllowingStateLoss();
    }

    public void onError(Throwable throwable)
    {
        super.onError(throwable);
        ToastHelper.showToastFromResource(fragment.getActivity(), R.string.setting_do_error);
    }

}
