/*
 * Full-screen avatar preview that zooms in from the position in a ZoomInfo extra and zooms back
 * out on exit. start opens it only when NetworkState reports a network; otherwise it shows a
 * network-failure toast. onCreate loads the photo, or a default head image, and fades the
 * background in. onBackPressed is reached by back or by a tap on the background. It runs the
 * reverse zoom, an optional circular reveal and the background fade-out once, guarded by exiting.
 * callSuperOnBackPressed gives package code a way to reach the platform back handling.
 */
package com.privira.app.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.entity.extra.ZoomInfo;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.NetworkState;
import com.privira.app.view.ZoomPicassoView;

public class AvatarPreviewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The extra key is built from the simple class name, so start and onCreate both use
     * "AvatarPreviewActivity.arg_user_avatar_url".
     */
    private static final String logTag = AvatarPreviewActivity.class.getSimpleName(),
            avatarUrlExtra = (logTag + ".arg_user_avatar_url");
    private ViewGroup backgroundLayout;
    ZoomPicassoView avatarView;
    ZoomInfo zoomInfo;
    /**
     * Set on the first back press, so repeated presses during the exit animation do nothing.
     */
    private boolean exiting;

    /**
     * Goes straight to super.onBackPressed through superOnBackPressed, skipping the animated
     * override below.
     */
    static void callSuperOnBackPressed(AvatarPreviewActivity activity) {
        activity.superOnBackPressed();
    }

    public static void start(Activity activity, ZoomInfo zoomInfo) {
        if(NetworkState.INSTANCE.isNetworkAvailable()) {
            Intent intent = new Intent(activity, AvatarPreviewActivity.class);
            intent.putExtra(avatarUrlExtra, zoomInfo);
            activity.startActivity(intent);
        } else {
            NetworkState networkState = NetworkState.INSTANCE;
            // The toast uses the context held by NetworkState; if that context is null, nothing is
            // shown.
            if (networkState.context != null) {
                Toast.makeText(networkState.context,
                        networkState.context.getResources().getString(R.string.error_network_failure),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar_preview);

        zoomInfo = getIntent().getParcelableExtra(avatarUrlExtra);
        backgroundLayout = (ViewGroup) findViewById(R.id.background_layout);
        avatarView = (ZoomPicassoView) findViewById(R.id.preview_avatar);
        avatarView.setZoomInfo(zoomInfo);
        avatarView.setZoomFromCircle(true);
        // A URL ending in "/null" is treated like an empty one, and the default drawable is shown
        // instead. Only a loaded image gets the enter listener.
        if (!TextUtils.isEmpty(zoomInfo.getmZoomPhotoUrl()) && !zoomInfo.getmZoomPhotoUrl().endsWith("/null")) {
            ImageLoader.loadImage(this, avatarView, zoomInfo.getmZoomPhotoUrl(), 8);
            avatarView.setStartListener(new AvatarPreviewEnterListener(this));
        } else {
            avatarView.setImageResource(R.drawable.ic_head_bg);
        }

        // Fades the background from its current alpha to 0.9 over 300 ms.
        final Animator animator = ObjectAnimator.ofFloat(backgroundLayout, View.ALPHA, backgroundLayout.getAlpha(), 0.9f).setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        backgroundLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.background_layout:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!exiting) {
            exiting = true;
            ZoomPicassoView zoomView = avatarView;
            AvatarPreviewExitListener exitListener = new AvatarPreviewExitListener(this);
            // Animate the avatar back to where it was zoomed from
            if (!zoomView.zoomingOut) {
                // Marks the view so a second zoom-out is never started on it.
                zoomView.zoomingOut = true;
                zoomView.animate().setDuration(zoomView.zoomDuration).scaleX(zoomView.startScaleX)
                        .scaleY(zoomView.startScaleY).translationX(zoomView.startTranslationX)
                        .translationY(zoomView.startTranslationY).setInterpolator(new AccelerateInterpolator())
                        .setListener(exitListener).start();
                // On Lollipop and later, a view zoomed from a circle also gets a circular reveal
                // centred on the view. Its radius goes from the view height to startScaleY times
                // twice the height, and it starts 30 ms after the scale animation. For example,
                // height 1000 and startScaleY 0.1 give a radius of 1000 down to 200.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && zoomView.zoomFromCircle) {
                    Animator revealAnimator = ViewAnimationUtils.createCircularReveal(zoomView,
                            zoomView.getWidth() / 2, zoomView.getHeight() / 2, zoomView.getHeight(),
                            zoomView.startScaleY * zoomView.getHeight() * 2.0F);
                    revealAnimator.setDuration(zoomView.zoomDuration);
                    revealAnimator.setInterpolator(new DecelerateInterpolator());
                    revealAnimator.setStartDelay(30L);
                    revealAnimator.start();
                }
            }
            // The background fades to 0 over 3000 ms, ten times the fade-in time. This runs even
            // when the view was already zooming out.
            final Animator animator = ObjectAnimator.ofFloat(backgroundLayout, View.ALPHA, backgroundLayout.getAlpha(), 0f).setDuration(3000);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.start();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 turns off the window transition, so only this screen's own animations
        // are seen.
        overridePendingTransition(0, 0);
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
