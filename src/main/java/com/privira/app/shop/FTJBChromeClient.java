/*
 * Chrome client for the shop WebView fragment. It forwards the page title and load progress to the
 * fragment, hands pop-up windows to a detached WebView, and serves file inputs from the page.
 * Every file-chooser entry point shares one slot, fragment.filePathCallback: any pending callback
 * is first answered with null, the new one is stored, and a GET_CONTENT chooser starts under
 * REQUEST_FILE_CHOOSER so the fragment can deliver the pick. onShowFileChooser first asks for
 * storage permissions and starts the chooser through FileChooserTask only after that result
 * arrives.
 */
package com.privira.app.shop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.privira.app.view.VideoChromeClient;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;

final class FTJBChromeClient extends VideoChromeClient {

    // ------------------------------------------------------------------------
    // fields
    // ------------------------------------------------------------------------
    final FTJBWebViewFragment fragment;

    // ------------------------------------------------------------------------
    // constructor
    // ------------------------------------------------------------------------
    public FTJBChromeClient(FTJBWebViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * viewToHide and viewToShow go to VideoChromeClient unchanged, while the one-argument form
     * uses VideoChromeClient's no-argument constructor.
     */
    public FTJBChromeClient(FTJBWebViewFragment fragment, View viewToHide, ViewGroup viewToShow) {
        super(viewToHide, viewToShow);
        this.fragment = fragment;
    }

    // ------------------------------------------------------------------------
    // WebChromeClient methods
    // ------------------------------------------------------------------------
    @Override
    public void onReceivedTitle(WebView view, String title) {
        new StringBuilder("onReceivedTitle() called with: title = [").append(title).append("]");
        fragment.changeTitle(title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // super runs first so VideoChromeClient still sees each progress event; newProgress ranges
        // from 0 to 100.
        super.onProgressChanged(view, newProgress);
        fragment.progressView.setProgress(newProgress);
    }

    // New windows are opened in a throwaway WebView whose links are routed elsewhere
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The WebView is created with the activity as context, so the fragment must be attached;
        // it is not added to any layout here.
        WebView target = new WebView(fragment.getActivity());
        target.setWebViewClient(new ExternalLinkWebViewClient(this));
        // The new WebView is handed back through the WebViewTransport in resultMsg.obj. Sending
        // the message lets WebView attach it as the child window, and returning true reports that
        // a window was supplied.
        WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
        webViewTransport.setWebView(target);
        resultMsg.sendToTarget();
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        Log.i("UPFILE", "in openFile Uri Callback");
        // Answering a still-pending callback with null releases the earlier file request before
        // the slot is overwritten, since WebView expects one value per callback.
        if (fragment.filePathCallback != null) {
            fragment.filePathCallback.onReceiveValue(null);
        }
        fragment.filePathCallback = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        fragment.startActivityForResult(Intent.createChooser(i, "File Chooser"), FTJBWebViewFragment.REQUEST_FILE_CHOOSER);
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        Log.i("UPFILE", "in openFile Uri Callback has accept Type" + acceptType);
        if (fragment.filePathCallback != null) {
            fragment.filePathCallback.onReceiveValue(null);
        }
        fragment.filePathCallback = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        fragment.startActivityForResult(Intent.createChooser(i, "File Chooser"), FTJBWebViewFragment.REQUEST_FILE_CHOOSER);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The capture hint is only logged and does not change the intent.
        Log.i("UPFILE", "in openFile Uri Callback has accept Type" + acceptType + "has capture" + capture);
        if (fragment.filePathCallback != null) {
            fragment.filePathCallback.onReceiveValue(null);
        }
        fragment.filePathCallback   = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        fragment.startActivityForResult(Intent.createChooser(i, "File Chooser"), FTJBWebViewFragment.REQUEST_FILE_CHOOSER);
    }

    /**
     * Unlike the openFileChooser overloads, this entry point starts no activity directly; it waits
     * for the storage permission result first.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (fragment.filePathCallback != null) {
            fragment.filePathCallback.onReceiveValue(null);
        }
        Log.i("UPFILE", "file chooser params：" + fileChooserParams.toString());
        fragment.filePathCallback = filePathCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
            i.setType(fileChooserParams.getAcceptTypes()[0]);
        } else {
            i.setType("*/*");
        }
        // RxPermissions prompts for both storage permissions and emits whether they were granted,
        // and FileChooserTask reacts to that emission.
        Observable<Boolean> permissionObservable =
                RxPermissions.getInstance(fragment.getActivity())
                        .request(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionObservable.subscribe(
                new FileChooserTask(
                        this,
                        i)
        );
        // Returning true tells WebView this client now owns filePathCallback and will answer it,
        // either from the chooser result or with null from FileChooserTask on denial.
        return true;
    }
}
