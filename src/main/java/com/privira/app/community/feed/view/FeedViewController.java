/*
 * Implements the feed view contract for one feed card. The presenter calls it to open detail
 * screens, rebind the header, praise and action sub-views, control video, build and share an image
 * card, save a picture, and show progress or toasts. Sub-views register through bindSubView, which
 * also hands them the current presenter, so setPresenter must run before any bindSubView. Every
 * action uses the context and fragment manager given at construction, including the helper
 * callbacks that read the context field.
 */
package com.privira.app.community.feed.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.ArticleDetailActivity;
import com.privira.app.activity.FeedDetailActivity;
import com.privira.app.community.feed.FeedPresenter;
import com.privira.app.community.feed.FeedView;
import com.privira.app.community.ui.FeedShareFragment;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ImageResourceEntity;
import com.privira.app.entity.ShareEntity;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.util.DateUtils;
import com.privira.app.util.LoginHelper;
import com.privira.app.util.StorageDirs;
import com.privira.app.util.ToastHelper;
import com.privira.app.util.ViewCapture;
import com.privira.app.view.ProfileTextView;
import com.privira.foundation.util.FormatUtils;

import java.io.File;

public class FeedViewController implements FeedView {
    public FeedPresenter presenter;
    private FeedHeaderView headerView;
    private FeedContentView contentView;
    private FeedMediaView mediaView;
    private FeedActionView actionView;
    private FeedPraiseView praiseView;
    private FeedCommentView commentView;
    /**
     * Package-private so that LoadImageFileCallable and SaveImageScanCallback can read it.
     */
    Context context;
    /**
     * Non-null only while the dialog opened by dismissMenu is on screen; reloadFeed dismisses it
     * and sets it back to null.
     */
    private ProgressDialog progressDialog;
    private FragmentManager fragmentManager;

    @Override
    public void setPresenter(FeedPresenter presenter) {
        this.presenter = presenter;
    }

    public FeedViewController(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Matches the sub-view's class and keeps a typed reference to it. Only a header view is also
     * registered back with the presenter. A view of none of these types just receives the
     * presenter. Binding a second view of the same type replaces the earlier reference.
     */
    public final void bindSubView(BaseFeedView view) {
        view.setPresenter(this.presenter);
        if (view instanceof FeedHeaderView) {
            this.headerView = (FeedHeaderView) view;
            this.presenter.bindHeaderView(this.headerView);
        } else if (view instanceof FeedContentView) {
            this.contentView = (FeedContentView) view;
        } else if (view instanceof FeedMediaView) {
            this.mediaView = (FeedMediaView) view;
        } else if (view instanceof FeedActionView) {
            this.actionView = (FeedActionView) view;
        } else if (view instanceof FeedPraiseView) {
            this.praiseView = (FeedPraiseView) view;
        } else if (view instanceof FeedCommentView) {
            this.commentView = (FeedCommentView) view;
        }
    }


    @Override
    public void updateFeedAt(FeedEntity feed, int position) {
        // A feed with an article opens the article screen by the article's id. Any other feed
        // opens feed detail with the given position.
        if (feed.getArticle() == null) {
            context.startActivity(FeedDetailActivity.createIntentWithFeedFlag(context, feed, position));
        } else {
            context.startActivity(ArticleDetailActivity.createIntent(context, feed.getArticle().id()));
        }
    }

    @Override
    public final void updateFeed(FeedEntity feed) {
        this.headerView.bindFeed(feed);
    }

    @Override
    public final void refreshPraise(FeedEntity feed) {
        // Either of the two views may be missing on a given card, so each is rebound only if it
        // was bound.
        if (this.praiseView != null) {
            this.praiseView.bindFeed(feed);
        }
        if (this.actionView != null) {
            this.actionView.bindFeed(feed);
        }
    }

    @Override
    public final void playVideo(String url) {
        this.mediaView.playVideo(url);
    }

    @Override
    public final void clearVideo() {
        this.mediaView.mVideoCtrlView.setVisibility(View.GONE);
        this.mediaView.mVideoPauseView.setVisibility(View.GONE);
        this.mediaView.mVideoLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void refreshRelation(FeedEntity feed) {
        this.headerView.updateFollowView(feed);
    }

    @Override
    public final void shareFeed(FeedEntity feed, ShareEntity.Json json) {
        String templatePath;
        // A template image saved in the share directory replaces the packaged background. When
        // that file is absent, the built-in drawable is used.
        File templateFile = new File(StorageDirs.getShareDir(), "share_template_path.png");
        if (templateFile.exists()) {
            templatePath = templateFile.getAbsolutePath();
        } else {
            templatePath = null;
        }
        // Both images are taken from the live views, so the media view and the header view must
        // already be bound.
        Bitmap contentBitmap = ViewCapture.captureView(mediaView, 0.5f);
        Bitmap headerBitmap = ViewCapture.captureView(headerView.mAvatarView, 0.5f);
        LinearLayout shareLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.share_weixin_layout,
                null);
        ImageView headerImageView = (ImageView) shareLayout.findViewById(R.id.user_avatar);
        ImageView contentImageView = (ImageView) shareLayout.findViewById(R.id.share_image);
        ProfileTextView nameTextView = (ProfileTextView) shareLayout.findViewById(R.id.user_name);
        TextView monthTextView = (TextView) shareLayout.findViewById(R.id.share_month);
        TextView dayTextView = (TextView) shareLayout.findViewById(R.id.share_day);
        if (templatePath == null) {
            shareLayout.setBackgroundResource(R.drawable.share_template);
        } else {
            shareLayout.setBackgroundDrawable(Drawable.createFromPath(templatePath));
        }
        headerImageView.setImageBitmap(headerBitmap);
        contentImageView.setImageBitmap(contentBitmap);
        nameTextView.setProfile(feed.user());
        if (json != null) {
            nameTextView.setTextColor(json.parseColor());
            monthTextView.setTextColor(json.parseColor());
            dayTextView.setTextColor(json.parseColor());
        }
        // The device clock is shifted by the server time offset before formatting. The day comes
        // from the first two characters and the month from index 3 on. For a result of 07.15, day
        // shows 07 and month shows 15. The string must have at least three characters.
        String date = FormatUtils.formatShortDate(System.currentTimeMillis() + DateUtils.serverTimeOffset);
        dayTextView.setText(date.substring(0, 2));
        monthTextView.setText(date.substring(3));
        // Lay out the off-screen share card at a fixed size so it can be rendered to a file
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The card is a fixed 170 by 302 dp, converted to pixels for this display. At density 2.0
        // that gives 340 by 604 px.
        int deviceWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170.0F, dm);
        int deviceHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 302.0F, dm);
        shareLayout.measure(View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(deviceHeight, View.MeasureSpec.EXACTLY));
        // The inflated card is never attached to a window. Without this explicit measure and
        // layout its views would have zero size when saved to a file.
        shareLayout.layout(0, 0, shareLayout.getMeasuredWidth(), shareLayout.getMeasuredHeight());
        File file = new File(StorageDirs.getShareDir(), "share.png");
        // A null result means the file could not be written. The user then sees the share-failed
        // toast instead of the share dialog.
        File savedFile = ViewCapture.saveViewAsFile(shareLayout, file);
        if (savedFile != null) {
            FeedShareFragment shareFragment = FeedShareFragment.newInstance(feed, savedFile);
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, where a plain commit would throw.
            fragmentManager.beginTransaction().add(shareFragment, ShareDialogFragment.TAG).commitAllowingStateLoss();
        } else {
            ToastHelper.showToastFromResource(context, R.string.error_share_failed);
        }
    }

    @Override
    public final boolean runIfLoggedIn(Runnable runnable) {
        return LoginHelper.runIfLoggedIn(fragmentManager, runnable);
    }


    public final void showMessage(String message) {
        ToastHelper.showToast(context, message);
    }

    @Override
    public final void showToast(@StringRes int id) {
        ToastHelper.showToastFromResource(context, id);
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final void downloadFeed(FeedEntity feed) {
        // Nothing happens for a feed without a primary image. The file is named after the image
        // id, so saving the same image again writes to the same path.
        ImageResourceEntity image = feed.primaryImage();
        if (image != null) {
            File dir = new File(Environment.getExternalStorageDirectory(), "/FitTime/picture/save");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, image.id() + ".jpeg");
            // Because of defer, the download starts only on subscribe. It runs on the io scheduler
            // and delivers its result on the main thread, where SaveImageScanCallback updates the
            // UI.
            rx.Observable observable = rx.Observable.defer(new LoadImageFileCallable(this, image, file)).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            observable.subscribe(new SaveImageScanCallback(this));
        }
    }

    @Override
    public final void dismissMenu() {
        // Shows a non-cancelable progress dialog with an empty title. The null check keeps a
        // second call from stacking another dialog.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(context, "", context.getString(R.string.in_action), false, false);
        }
    }

    @Override
    public final void reloadFeed() {
        // With no dialog open this does nothing. Clearing the field lets a later dismissMenu show
        // a fresh dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public final FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
