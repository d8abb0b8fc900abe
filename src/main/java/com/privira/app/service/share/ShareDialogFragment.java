/*
 * Abstract bottom dialog offering five share targets. A click checks the network, remembers the
 * tapped button in pendingView, and hands a ShareTarget to the subclass's onShareSelected; shareTo
 * then takes the share parameters. MORE goes to the system share chooser. Any other target turns
 * on the sharing state, which grows a coloured circle from the tapped icon, and runs a
 * ShareRequest on a SpiceManager bound to OpenPlatformService, whose result listener receives this
 * fragment. The SpiceManager is started in onStart and stopped in onStop, and the dialog dismisses
 * itself on pause.
 */
package com.privira.app.service.share;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.privira.app.R;
import com.privira.app.util.NetworkState;
import com.privira.app.view.CircularRevealView;
import com.privira.app.view.RevealAnimatorListener;
import com.privira.app.view.RevealEndListener;

import java.io.IOException;
import java.io.InputStream;

public abstract class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = ShareDialogFragment.class.getSimpleName();

    /**
     * Built from TAG, so it reads ShareObject.ShareDialogFragment, since getSimpleName returns the
     * bare class name.
     */
    public static final String SHARE_OBJECT_TAG = "ShareObject." + TAG;

    /**
     * Bound to OpenPlatformService, which gives share requests the application context; it is
     * started in onStart and asked to stop in onStop.
     */
    private com.octo.android.robospice.SpiceManager spiceManager =
            new com.octo.android.robospice.SpiceManager(OpenPlatformService.class);

    /**
     * Set true by shareTo through setSharingState; while true, shareTo ignores further share
     * requests, and ShareDialogAnimatorListener reads it to choose which view to show.
     */
    boolean sharing = false;

    /**
     * Package-private so ShareDialogAnimatorListener can swap this view and panel.
     */
    View loading;

    ViewGroup panel;

    /**
     * One listener serves every reveal animation, so the panel and loading swap always follows the
     * current sharing flag.
     */
    private Animator.AnimatorListener animatorListener = new ShareDialogAnimatorListener(this);

    private CircularRevealView revealView;

    private TextView statusText;

    private ImageView wechatIcon;

    private ImageView wechatTimelineIcon;

    private ImageView wechatFavoriteIcon;

    private ImageView sinaWeiboIcon;

    private ImageView moreIcon;

    /**
     * Button from the latest click, set even when the network check then fails; setSharingState
     * reads its id, so a click must come first or getId is called on null.
     */
    private View pendingView;

    private ProgressBar progressBar;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle has to run before super.onCreateDialog, because the theme is applied when the
        // dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Share);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.windowAnimations = R.style.DialogAnimation;
        // Bottom gravity with full width and wrapped height docks the dialog as a sheet along the
        // bottom edge of the screen.
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.dialog_share, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each of these five buttons routes to onClick; every id must exist in dialog_share, or
        // findViewById returns null and the loop throws.
        int[] ids = {
                R.id.action_share_wechat, R.id.action_share_wechat_timeline,
                R.id.action_share_sina_weibo, R.id.action_share_wechat_favorite,
                R.id.action_share_more
        };

        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }

        this.revealView = (CircularRevealView) view.findViewById(R.id.reveal);
        this.panel = (ViewGroup) view.findViewById(R.id.panel);
        this.loading = view.findViewById(R.id.loading);
        this.statusText = (TextView) view.findViewById(R.id.status);

        this.sinaWeiboIcon = (ImageView) view.findViewById(R.id.ic_share_sina_weibo);
        this.wechatIcon = (ImageView) view.findViewById(R.id.ic_share_wechat);
        this.wechatTimelineIcon = (ImageView) view.findViewById(R.id.ic_share_wechat_timeline);
        this.wechatFavoriteIcon = (ImageView) view.findViewById(R.id.ic_share_wechat_favorite);
        this.moreIcon = (ImageView) view.findViewById(R.id.ic_share_more);

        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_share);
        // SRC_IN tints the spinner white while keeping its shape.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Animates between the button panel and the loading view. true grows a circle in the tapped
     * platform's colour out of its icon; false shrinks the circle back into that icon. The actual
     * view swap happens in ShareDialogAnimatorListener.
     */
    public final void setSharingState(boolean state) {
        this.sharing = state;
        if (sharing) {
            int color = 0;
            int title = 0;
            // Fallback when the id matches no case; color and title then stay 0.
            View icon = this.wechatIcon;
            switch (pendingView.getId()) {
                case R.id.action_share_wechat:
                    color = getResources().getColor(R.color.bg_share_wechat);
                    title = R.string.action_share_wechat;
                    icon = this.wechatIcon;
                    break;

                case R.id.action_share_wechat_timeline:
                    color = getResources().getColor(R.color.bg_share_timeline);
                    title = R.string.action_share_wechat_timeline;
                    icon = this.wechatTimelineIcon;
                    break;

                case R.id.action_share_wechat_favorite:
                    color = getResources().getColor(R.color.bg_share_weibo);
                    title = R.string.action_share_wechat_favorite;
                    icon = this.wechatFavoriteIcon;
                    break;

                case R.id.action_share_sina_weibo:
                    color = getResources().getColor(R.color.bg_share_weibo);
                    title = R.string.action_share_sina_weibo;
                    icon = this.sinaWeiboIcon;
                    break;

                case R.id.action_share_more:
                    color = getResources().getColor(R.color.colorPrimary);
                    title = R.string.action_share_more;
                    icon = this.moreIcon;
                    break;
            }

            // Centre of the tapped icon in revealView's coordinates, where the circle is anchored.
            Point center = computeCenter(this.revealView, icon);
            this.statusText.setText(title);
            CircularRevealView revealView = this.revealView;
            int x = center.x;
            int y = center.y;
            // Makes the circle start icon-sized: a 48-pixel icon gives radius 24, and with a
            // 96-pixel circle view the start scale below is 48 / 96 = 0.5.
            int radius = icon.getHeight() / 2;
            Animator.AnimatorListener listener = this.animatorListener;
            // Grow a circle of the platform color from the tapped icon
            if (color != revealView.currentColor) {
                // A new reveal starts only when the colour changes; repeating the current colour
                // leaves the circle as it is, and the animator listener is not called.
                revealView.currentColor = color;
                if (revealView.animator != null) {
                    // Cancel any running reveal so two animators never drive the same circle.
                    revealView.animator.cancel();
                }
                revealView.circleView.setVisibility(View.VISIBLE);
                revealView.circleDrawable.getPaint().setColor(color);
                float startScale = radius * 2.0F / revealView.circleView.getHeight();
                float endScale = revealView.maxDistance(x, y) * 8.0F;
                CircularRevealView.prepareCircle(revealView.circleView, x, y, startScale);
                revealView.animator = revealView.circleView.animate().scaleX(endScale).scaleY(endScale)
                        .setDuration(400L).setListener(new RevealEndListener(revealView, listener, color));
                CircularRevealView.setupAnimator(revealView.animator);
                revealView.animator.start();
            }
        } else {
            // Same id-to-icon mapping as above, so the circle shrinks into the icon it grew from.
            View icon = this.wechatIcon;
            switch (pendingView.getId()) {
                case R.id.action_share_wechat:
                    icon = this.wechatIcon;
                    break;
                case R.id.action_share_wechat_timeline:
                    icon = this.wechatTimelineIcon;
                    break;
                case R.id.action_share_sina_weibo:
                    icon = this.sinaWeiboIcon;
                    break;
                case R.id.action_share_wechat_favorite:
                    icon = this.wechatFavoriteIcon;
                    break;
                case R.id.action_share_more:
                    icon = this.moreIcon;
                    break;
            }

            Point center = computeCenter(this.revealView, icon);
            CircularRevealView revealView = this.revealView;
            int x = center.x;
            int y = center.y;
            Animator.AnimatorListener listener = this.animatorListener;
            // Shrink the circle back into the icon
            if (revealView.animator != null) {
                revealView.animator.cancel();
            }
            revealView.circleView.setVisibility(View.VISIBLE);
            // Clears the container background so that only the shrinking circle carries the
            // colour.
            revealView.setBackgroundColor(Color.TRANSPARENT);
            float startScale = revealView.maxDistance(x, y) * 8.0F;
            // Integer division of 0 by the width yields 0, so the circle scales down to nothing.
            float endScale = 0 / revealView.circleView.getWidth();
            CircularRevealView.prepareCircle(revealView.circleView, x, y, startScale);
            revealView.animator = revealView.circleView.animate().scaleX(endScale).scaleY(endScale)
                    .setDuration(400L).setListener(new RevealAnimatorListener(revealView, listener));
            CircularRevealView.setupAnimator(revealView.animator);
            revealView.animator.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // dismissAllowingStateLoss lets the dismissal go through even after the activity has saved
        // its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with spiceManager.shouldStop() in onStop.
        spiceManager.start(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        spiceManager.shouldStop();
    }

    @Override
    public final void onClick(View v) {
        pendingView = v;
        if (!NetworkState.INSTANCE.isNetworkAvailable()) {
            Toast.makeText(getActivity(), R.string.error_http_unknown, Toast.LENGTH_LONG).show();
            return;
        }

        // Maps the button id to a ShareTarget; an id outside these five does nothing.
        switch (v.getId()) {
            case R.id.action_share_wechat:
                onShareSelected(ShareTarget.WECHAT);
                break;
            case R.id.action_share_wechat_timeline:
                onShareSelected(ShareTarget.WECHAT_TIMELINE);
                break;
            case R.id.action_share_wechat_favorite:
                onShareSelected(ShareTarget.WECHAT_FAVORITE);
                break;
            case R.id.action_share_sina_weibo:
                onShareSelected(ShareTarget.WEIBO);
                break;
            case R.id.action_share_more:
                onShareSelected(ShareTarget.MORE);
                break;
        }
    }

    public abstract void onShareSelected(ShareTarget platform);

    /**
     * Returns child's centre relative to container's top-left, from both screen locations. For
     * example, a container at (0, 800) and a 48-pixel icon at (40, 850) give (40 + 24, 50 + 24) =
     * (64, 74).
     */
    private static Point computeCenter(View container, View child) {
        int[] containerLocation = new int[2];
        container.getLocationOnScreen(containerLocation);
        int[] childLocation = new int[2];
        child.getLocationOnScreen(childLocation);
        childLocation[0] = childLocation[0] - containerLocation[0] + child.getWidth() / 2;
        childLocation[1] = childLocation[1] - containerLocation[1] + child.getHeight() / 2;
        return new Point(childLocation[0], childLocation[1]);
    }

    public final void shareTo(Platform.ShareParams shareParams, ShareTarget platform) {
        // MORE bypasses the sharing state and the SpiceManager and opens the system chooser
        // instead.
        if (platform.equals(ShareTarget.MORE)) {
            String text = shareParams.getText();
            String title = shareParams.getTitle();
            String imagePath = shareParams.getImagePath();

            Intent intent = new Intent(Intent.ACTION_SEND);

            String path = null;
            try {
                // Copies the image into the media store to get a URI other apps can open. Any
                // failure, such as a missing file, leaves path null and falls back to a text-only
                // share.
                path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                        imagePath, title, text);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (path != null) {
                intent.setType("image/*");
                Uri uri = Uri.parse(path);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                intent.setType("text/*");
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(intent, "分享到"));
        } else if (!sharing) {
            setSharingState(true);
            spiceManager.execute(new ShareRequest(platform, shareParams), new ShareResultListener(this));
        }
    }

    /**
     * Decodes a bitmap from the app's assets by relative path; returns null when the asset cannot
     * be opened or decoded.
     */
    public final Bitmap loadAssetBitmap(String url) {
        Bitmap bitmap = null;
        AssetManager assets = this.getResources().getAssets();
        try {
            InputStream inputStream = assets.open(url);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
