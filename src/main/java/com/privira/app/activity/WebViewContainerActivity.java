/*
 * Base activity that places subclass content inside a container. onCreate sets an outer layout
 * holding two containers, and the setContentView overrides add later layouts or views into
 * webViewContainer instead of replacing the window content. setupVideoView connects a
 * VideoChromeClient's fullscreen listener to this activity.
 */
package com.privira.app.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.view.VideoChromeClient;

public class WebViewContainerActivity extends BaseActivity {

    public ViewGroup webViewContainer;
    public ViewGroup videoViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must go through super; calling the override here would inflate into webViewContainer
        // before it is assigned.
        super.setContentView(R.layout.activity_webview_contaner);
        webViewContainer = (ViewGroup) findViewById(R.id.webViewContainer);
        videoViewContainer = (ViewGroup) findViewById(R.id.videoViewContainer);
    }

    @Override
    public void setContentView(@LayoutRes final int layoutResID) {
        // Subclasses must call this after super.onCreate, once webViewContainer has been assigned;
        // each call adds content rather than replacing it.
        View.inflate(this, layoutResID, webViewContainer);
    }

    @Override
    public void setContentView(final View view) {
        webViewContainer.addView(view);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    public final void setupVideoView(VideoChromeClient videoView) {
        videoView.fullscreenListener = new WebViewFullscreenListener(this);
    }
}
