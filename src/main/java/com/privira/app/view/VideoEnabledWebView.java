/*
 * WebView that turns on JavaScript whenever a chrome client is set. Before its first page load it
 * registers a VideoWebViewBridge under the name _VideoEnabledWebView. It keeps the client when
 * that client is a VideoChromeClient, and it can be told not to intercept touches meant for its
 * children.
 */
package com.privira.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Map;

public class VideoEnabledWebView extends WebView {

    private boolean interceptTouches;

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void setWebChromeClient(WebChromeClient client) {
        // JavaScript is enabled for every client; a client that is not a VideoChromeClient leaves
        // any earlier videoChromeClient reference in place.
        getSettings().setJavaScriptEnabled(true);

        if (client instanceof VideoChromeClient) {
            videoChromeClient = (VideoChromeClient) client;
        }
        super.setWebChromeClient(client);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        addJsInterface();
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        addJsInterface();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url) {
        addJsInterface();
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        addJsInterface();
        super.loadUrl(url, additionalHttpHeaders);
    }

    private void addJsInterface() {
        // Each of the four load overloads calls this first, and jsInterfaceAdded limits
        // registration to one bridge object per view.
        if (!jsInterfaceAdded) {
            addJavascriptInterface(new VideoWebViewBridge(this), "_VideoEnabledWebView");
            jsInterfaceAdded = true;
        }
    }

    private boolean jsInterfaceAdded = false;

    public void setOnScrollChangeListener(Marker onScrollChangeListener) {
        this.scrollListener = onScrollChangeListener;

    }

    /**
     * 是否自己处理touch事件的变量，true不处理
     */
    public void setIsonInterceptTouchEvent(boolean enable) {
        interceptTouches = enable;
    }

    @Override
    protected void onScrollChanged(int x, int y, int dX, int dY) {
        super.onScrollChanged(x, y, dX, dY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When set, false is returned without asking the WebView, so touch events pass on to child
        // views instead of being taken here.
        if (interceptTouches) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    private Marker scrollListener;
    VideoChromeClient videoChromeClient;
}
