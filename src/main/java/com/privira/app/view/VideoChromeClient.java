package com.privira.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * A chrome client that plays a page's video full screen: the page's view is hidden and the video
 * view is shown in the video container until the page or the user ends it. The fullscreen listener
 * hears each switch.
 */
public class VideoChromeClient extends WebChromeClient {

    public BooleanCallback fullscreenListener;
    private View viewToHide;
    private ViewGroup viewToShow;
    private View videoView;
    private CustomViewCallback videoViewCallback;

    public VideoChromeClient() {
    }

    /**
     * @param viewToHide the page's view, hidden while a video plays
     * @param viewToShow the container the video view is shown in
     */
    public VideoChromeClient(View viewToHide, ViewGroup viewToShow) {
        this.viewToHide = viewToHide;
        this.viewToShow = viewToShow;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (viewToShow == null) {
            callback.onCustomViewHidden();
            return;
        }
        videoView = view;
        videoViewCallback = callback;
        if (viewToHide != null) {
            viewToHide.setVisibility(View.INVISIBLE);
        }
        viewToShow.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        viewToShow.setVisibility(View.VISIBLE);
        if (fullscreenListener != null) {
            fullscreenListener.onResult(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (videoView == null) {
            return;
        }
        viewToShow.setVisibility(View.INVISIBLE);
        viewToShow.removeView(videoView);
        if (viewToHide != null) {
            viewToHide.setVisibility(View.VISIBLE);
        }
        if (videoViewCallback != null) {
            videoViewCallback.onCustomViewHidden();
        }
        videoView = null;
        videoViewCallback = null;
        if (fullscreenListener != null) {
            fullscreenListener.onResult(false);
        }
    }
}
