package com.privira.app.shop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.privira.app.R;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.shop.entity.JSCallbackEntity;
import com.privira.app.shop.pay.PayManager;
import com.privira.app.util.RequestCodeGenerator;
import com.privira.app.util.ViewCapture;

import java.io.File;

import rx.Observable;

/**
 * Web view of the mall pages. Pages talk to the app through the JS bridge (user token, toolbar
 * items, native order confirmation and payment, sharing); Alipay and WeChat pay links are caught
 * and paid natively, after which the pay success page is shown.
 */
public class FTJBWebViewFragment extends BaseFragment {

    /**
     * Result of the native mall screen (order confirmation and payment).
     */
    static final int REQUEST_IMAGE_PICK = RequestCodeGenerator.nextRequestCode();

    static final int REQUEST_FILE_CHOOSER = RequestCodeGenerator.nextRequestCode();

    private static final String ARG_URL = "url";

    public WebView webView;

    ProgressBar progressView;

    JSBridgeRegistry menuController;

    /**
     * Told about history changes and asked first about every link; may be null.
     */
    public WebViewCallback jsBridge;

    /**
     * The page's pending file upload: a ValueCallback of Uri or of Uri[].
     */
    ValueCallback filePathCallback;

    private JSWebViewClientBase webViewClient;

    private PayManager alipayHandler;

    private PayManager wechatHandler;

    public static Bundle createArguments(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_URL, url);
        return bundle;
    }

    static boolean handleCustomUrl(FTJBWebViewFragment fragment, String url) {
        return fragment.handleUrl(url);
    }

    static void updateTitle(FTJBWebViewFragment fragment, String title) {
        fragment.changeTitle(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alipayHandler = PayManager.createAlipayHandler(getActivity());
        wechatHandler = PayManager.createWechatHandler(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ftjb_web_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = (WebView) view.findViewById(R.id.webView);
        progressView = (ProgressBar) view.findViewById(R.id.progressBar);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webViewClient = new FTJBWebViewClient(this);
        menuController = new JSBridgeRegistry(this, webViewClient);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new FTJBChromeClient(this));
        String url = getArguments() == null ? null : getArguments().getString(ARG_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        configureMenu(menu);
    }

    /**
     * Gives the page's toolbar items this menu to live in.
     */
    public final void configureMenu(Menu menu) {
        menuController.toolBarHandler.menu = menu;
    }

    /**
     * Runs a toolbar item the page added; false for any other item.
     */
    public final boolean dispatchMenuItem(MenuItem item) {
        MenuItem.OnMenuItemClickListener listener = menuController.toolBarHandler.itemClickListeners.get(item);
        return listener != null && listener.onMenuItemClick(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return dispatchMenuItem(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Pays an Alipay or WeChat pay link natively; true when the link was one.
     */
    final boolean handleUrl(String url) {
        FTJBUrlCallback callback = new FTJBUrlCallback(this);
        return alipayHandler.tryPayUrl(url, callback) || wechatHandler.tryPayUrl(url, callback);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Runs a script in the page.
     */
    final void injectScript(String script) {
        webViewClient.evaluateJavascript(script, null);
    }

    void changeTitle(String title) {
        Activity activity = getActivity();
        if (activity != null && !TextUtils.isEmpty(title)) {
            activity.setTitle(title);
        }
    }

    /**
     * After a payment, shows the pay success page of the order.
     */
    final void backToMy(String orderId) {
        webView.postDelayed(new DelayedLoadRunnable(this, orderId), 500);
    }

    /**
     * Shares a page: an empty image shares a picture of the page itself, an empty link or title
     * the page's own.
     */
    final void shareImage(String title, String content, String image, String link) {
        subscribe(Observable.defer(new DefaultUrlSupplier(this, image)),
                new ShareImageSubscriber(this, getActivity(), link, title, content));
    }

    /**
     * Saves a picture of the web view into the cache and gives its path.
     */
    final String saveTempImage() {
        File file = new File(getActivity().getCacheDir(), "share_web_page.jpg");
        return ViewCapture.saveViewAsFile(webView, file).getAbsolutePath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER) {
            deliverChosenFile(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
        } else if (requestCode == REQUEST_IMAGE_PICK) {
            // The native mall screen may ask to open a page (the mall index, an order).
            String url = data == null ? null : data.getStringExtra("arg_navigate_url");
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            } else {
                webView.reload();
            }
        } else if (requestCode == ShareOrderJsHandler.requestCode) {
            ShareOrderJsHandler handler = menuController.shareOrderHandler;
            if (handler.callback != null) {
                JSCallbackEntity<Object> response = new JSCallbackEntity<>();
                response.setRetcode(resultCode == Activity.RESULT_OK ? JSCallbackEntity.CODE_SUCCESS : JSCallbackEntity.CODE_PARAMS_ERROR);
                handler.callback.onResponse(response);
                handler.callback = null;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void deliverChosenFile(Uri uri) {
        if (filePathCallback == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        } else {
            filePathCallback.onReceiveValue(uri);
        }
        filePathCallback = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.destroy();
        }
    }
}
