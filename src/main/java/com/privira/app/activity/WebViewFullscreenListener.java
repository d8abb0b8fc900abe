/*
 * Switches the web view screen in and out of fullscreen. Entering sets the fullscreen and
 * keep-screen-on window flags, sets bit 1 of the system UI visibility and frees the orientation;
 * leaving clears the same bits and locks portrait.
 */
package com.privira.app.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.privira.app.view.BooleanCallback;

final class WebViewFullscreenListener implements BooleanCallback {

    final WebViewContainerActivity activity;

    WebViewFullscreenListener(WebViewContainerActivity webViewContainerActivity) {
        activity = webViewContainerActivity;
    }

    @Override
    public void onResult(boolean isFullscreen) {
        Window window = activity.getWindow();
        if (isFullscreen) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            // Changes to the params from getAttributes take effect only when passed back through
            // setAttributes.
            window.setAttributes(attrs);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // ORs the bit into the current visibility so flags already set are kept.
                int option = window.getDecorView().getSystemUiVisibility() | 1;
                window.getDecorView().setSystemUiVisibility(option);
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            window.setAttributes(attrs);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Clears only bit 1, leaving the other visibility flags as they were.
                int option = window.getDecorView().getSystemUiVisibility() & (~1);
                window.getDecorView().setSystemUiVisibility(option);
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }
}
