/*
 * Publishes a picture or video described by a MediaTransmission as a feed post, with caption,
 * mentions, stickers, location, a private flag and optional resharing. onCreate reads the
 * transmission and an optional DietCheckIn from the intent, restores the two share switches from
 * publish preferences and shows a preview. The publish button hands a PublishFeedRunnable to
 * LoginHelper.runIfLoggedIn, and publishFeed sends a FeedPostRequest handled by
 * PublishFeedCallback. shareAfterPublish either finishes at once or, with storage permissions,
 * renders a share card in shareWithImage and passes it to shareTo for each selected target.
 * finishAfterPublish deletes the record directory, broadcasts two feed actions and returns
 * RESULT_OK.
 */
package com.privira.app.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform.ShareParams;

import com.privira.app.R;
import com.privira.app.activity.checkin.CheckinLocationsActivity;
import com.privira.app.community.relation.MentionInputHelper;
import com.privira.app.diet.entity.DietCheckIn;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ImageStickerEntity;
import com.privira.app.entity.ShareEntity.Json;
import com.privira.app.entity.extra.MediaTransmission;
import com.privira.app.foundation.BaseImmersiveActivity;
import com.privira.app.service.request.FeedPostRequest;
import com.privira.app.service.share.ShareRequest;
import com.privira.app.service.share.ShareTarget;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.DateUtils;
import com.privira.app.util.DebouncedRunnable;
import com.privira.app.util.ClickThrottle;
import com.privira.app.util.EmptyRequestListener;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.LoginHelper;
import com.privira.app.util.ProfileSession;
import com.privira.app.util.StorageDirs;
import com.privira.app.util.ViewCapture;
import com.privira.app.view.KeyBoardLinearLayout;
import com.privira.app.view.PicassoView;
import com.privira.app.view.ProfileTextView;
import com.privira.app.view.StickerContainer;
import com.privira.foundation.io.size.DirectoryDeleteRequest;
import com.privira.foundation.util.FormatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaPublishActivity extends BaseImmersiveActivity implements View.OnClickListener {

    /**
     * TAG4 prefixes the intent extra key, so ARG_MEDIA_TRANSMISSION_KEY is the simple class name
     * followed by ".TAG.arg_media_transmission".
     */
    private static final String TAG4 = MediaPublishActivity.class.getSimpleName() + ".TAG";
    private static final String ARG_MEDIA_TRANSMISSION_KEY = TAG4
            + ".arg_media_transmission";

    FeedEntity feed;
    DietCheckIn dietCheckIn;
    MentionInputHelper mentionHelper;
    /**
     * These two flags only seed the switch views in onCreate; after that, the views' selected
     * state decides what shareAfterPublish and shareWithImage do, not these fields.
     */
    private boolean shareToWeibo;
    private boolean shareToWechatTimeline;
    MediaTransmission transmission;
    String checkinId;
    /**
     * Never null after onCreate, which substitutes an empty list; publishFeed sends null rather
     * than an empty list.
     */
    List<ImageStickerEntity> stickers;
    String videoFilePath;
    Uri pictureUri;
    TextView weiboSwitch;
    private TextView atFollowing;
    TextView privateView;
    TextView wechatTimelineSwitch;
    EditText uploadContent;
    private View locationLayout;
    private TextView locationText;
    private View editLayout;
    private FrameLayout shareLayout;
    DebouncedRunnable loadCallback;
    ImageView previewImage;
    ProgressDialog previewLoadingDialog;
    ProgressDialog pushingDialog;
    private KeyBoardLinearLayout keyboardLayout;
    private StickerContainer stickerContainer;
    private ImageView videoControl;

    /**
     * Launches with request code 0; the launcher sees RESULT_OK only through finishAfterPublish.
     * onCreate dereferences the transmission without a null check, so it must be supplied.
     */
    public static void start(Activity launcherActivity, MediaTransmission transmission) {
        Intent intent = new Intent(launcherActivity, MediaPublishActivity.class);
        intent.putExtra(ARG_MEDIA_TRANSMISSION_KEY, transmission);
        launcherActivity.startActivityForResult(intent, 0);
    }

    /**
     * Same as start, but adds a DietCheckIn. That makes publishFeed use the diet form of
     * FeedPostRequest and, when the check-in is not free of charge, replaces the caption hint.
     */
    public static void startWithDietCheckIn(Activity launcherActivity,
            MediaTransmission transmission, DietCheckIn dietCheckIn) {
        Intent intent = new Intent(launcherActivity, MediaPublishActivity.class);
        intent.putExtra(ARG_MEDIA_TRANSMISSION_KEY, transmission);
        intent.putExtra("arg_diet_food_checkin", dietCheckIn);
        launcherActivity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_publish);
        setTitle("发布");
        // The share switches come back from the keys onClick writes, and both default to off on
        // first use.
        SharedPreferences preferences = AppPreferences.INSTANCE.getPublishSelectPrefs();
        shareToWeibo = preferences.getBoolean("media_publish_weibo", false);
        shareToWechatTimeline = preferences.getBoolean("media_publish_wechat_timeline", false);
        transmission = getIntent().getParcelableExtra(ARG_MEDIA_TRANSMISSION_KEY);
        Intent intent = getIntent();
        if (intent != null) {
            dietCheckIn = intent.getParcelableExtra("arg_diet_food_checkin");
        }
        loadCallback = new PublishDelayedTask(this);
        checkinId = transmission.getCheckinId();
        stickers = transmission.getStickers();
        if (stickers == null) {
            stickers = new ArrayList<>();
        }
        videoFilePath = transmission.getVideoFilePath();
        // The picture path is wrapped in a Uri here and unwrapped again with getPath() when
        // publishFeed builds the request.
        pictureUri = Uri.parse(transmission.getPictureFilePath());

        weiboSwitch = (TextView) findViewById(R.id.sysn_weibo);
        atFollowing = (TextView) findViewById(R.id.at_following);
        privateView = (TextView) findViewById(R.id.private_view);
        wechatTimelineSwitch = (TextView) findViewById(R.id.sysn_wechat_timeline);
        uploadContent = (EditText) findViewById(R.id.upload_content);
        videoControl = (ImageView) findViewById(R.id.video_ctrl);
        previewImage = (ImageView) findViewById(R.id.iv_pupload_preview);
        locationLayout = findViewById(R.id.locationLayout);
        locationText = (TextView) findViewById(R.id.location);

        editLayout = findViewById(R.id.edit_layout);
        shareLayout = (FrameLayout) findViewById(R.id.share_layout);

        stickerContainer = (StickerContainer) findViewById(R.id.sticker_container);
        // The sticker container is hidden, yet it still receives the sticker list; the stickers
        // themselves are sent with the post.
        stickerContainer.setVisibility(View.GONE);
        keyboardLayout = (KeyBoardLinearLayout) findViewById(R.id.keyboard_listener_layout);
        weiboSwitch.setSelected(shareToWeibo);
        wechatTimelineSwitch.setSelected(shareToWechatTimeline);
        stickerContainer.setStickers(stickers);

        mentionHelper = new MentionInputHelper();
        mentionHelper.init(getSupportFragmentManager(), uploadContent);

        // The play control shows only for a non-null video path; a null path means a picture-only
        // post.
        if (videoFilePath == null) {
            videoControl.setVisibility(View.GONE);
        } else {
            videoControl.setVisibility(View.VISIBLE);
        }

        weiboSwitch.setOnClickListener(this);
        privateView.setOnClickListener(this);
        wechatTimelineSwitch.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        findViewById(R.id.at_following_layout).setOnClickListener(this);
        findViewById(R.id.to_publish).setOnClickListener(this);
        keyboardLayout.setOnKeyBoardStateListener(new PublishListener(this));

        if (dietCheckIn != null && !dietCheckIn.isFreeCharge()) {
            uploadContent.setHint(getString(R.string.diet_checkin_already_paid));
        }

        // A non-empty video path gets a full-screen thumbnail decoded right away on the main
        // thread. Otherwise PublishImageLoader is queued with post, so it runs later on the UI
        // thread instead of inside onCreate.
        if (!TextUtils.isEmpty(transmission.getVideoFilePath())) {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(transmission.getVideoFilePath(),
                    MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
            previewImage.setImageBitmap(bitmap);
        } else {
            previewImage.post(new PublishImageLoader(this));
        }

    }

    @Override
    public void onDestroy() {
        // Both progress dialogs are dismissed before super.onDestroy, so neither stays attached to
        // the closing window.
        dismissPushingDialog();
        if (previewLoadingDialog != null) {
            previewLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    final void finishAfterPublish() {
        // The record directory is deleted asynchronously and its listener ignores the outcome, so
        // a failed delete does not hold up finishing.
        getSpiceManager().execute(new DirectoryDeleteRequest(StorageDirs.getRecordDir()), new EmptyRequestListener());
        dismissPushingDialog();
        sendBroadcast(new Intent("action_switch_following_feed"));
        sendBroadcast(new Intent("action_refresh_following_feed"));
        // setResult has to come before finish for the launcher's onActivityResult to receive
        // RESULT_OK.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Static and independent of any instance. It sets "newer_push_image" to false and stores
     * today's day under "current_day_daka", shifted by DateUtils.serverTimeOffset so the day
     * follows server time instead of the device clock. Each put is applied separately.
     */
    public static void resetPushState() {
        SharedPreferences.Editor editor = AppPreferences.INSTANCE.getUserPrefs().edit();
        editor.putBoolean("newer_push_image", false).apply();
        editor.putString("current_day_daka",
                DateUtils.formatDay(System.currentTimeMillis() + DateUtils.serverTimeOffset)).apply();
    }

    @Override
    public void onClick(View v) {
        // An editor is opened on every click, but only the two share switches write to it. The
        // private flag lives only in privateView's selected state, which publishFeed reads.
        SharedPreferences.Editor preferences = AppPreferences.INSTANCE.getPublishSelectPrefs().edit();
        switch (v.getId()) {
            case R.id.sysn_weibo:
                v.setSelected(!v.isSelected());
                preferences.putBoolean("media_publish_weibo", v.isSelected()).apply();
                break;
            case R.id.private_view:
                v.setSelected(!v.isSelected());
                break;
            case R.id.sysn_wechat_timeline:
                v.setSelected(!v.isSelected());
                preferences.putBoolean("media_publish_wechat_timeline", v.isSelected()).apply();
                break;
            case R.id.locationLayout:
                // onActivityResult reads a "locationChoice" extra for request code 201 and writes
                // it to locationText.
                CheckinLocationsActivity.start(activity);
                break;
            case R.id.at_following_layout:
                mentionHelper.rememberSelection();
                break;
            case R.id.to_publish:
                LoginHelper.runIfLoggedIn(getSupportFragmentManager(), new PublishFeedRunnable(this));
                break;
            default:
                break;
        }
    }

    /**
     * Shares the published feed to the selected platforms, or finishes when none is selected.
     */
    void shareAfterPublish() {
        // The two conditions are exact complements, so only one branch runs. With no target
        // selected, the activity finishes straight away. Otherwise, read and write storage
        // permission is needed to save the share image; when either is missing, the flow resumes
        // in onRequestPermissionsResult under request code 201.
        if (!wechatTimelineSwitch.isSelected() && !weiboSwitch.isSelected()) {
            finishAfterPublish();
        }
        if (wechatTimelineSwitch.isSelected() || weiboSwitch.isSelected()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                shareWithImage();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
            }
        }
    }

    void publishFeed() {
        // ClickThrottle drops fast repeat taps so one publish does not send two requests.
        if (!ClickThrottle.isRapidClick()) {
            // The caption is trimmed before sending, so a caption of only spaces goes out as an
            // empty string.
            String content = uploadContent.getText().toString().trim();
            // No dialog is shown while the activity is finishing, so no window is attached to it,
            // but the request is still sent. The dialog is cancelable, so the user can dismiss it
            // while the request carries on.
            if (!isFinishing()) {
                pushingDialog = ProgressDialog.show(this, null, getString(R.string.is_pushing_media), true);
                pushingDialog.setCancelable(true);
            }
            if (content.startsWith("@")) {
                uploadContent.append(" ", 0, 0);
            }
            // Both constructors share the same leading arguments, and the diet form appends the
            // DietCheckIn. The private flag is read from privateView's current selection, and an
            // empty sticker list is sent as null.
            FeedPostRequest request = dietCheckIn != null
                    ? new FeedPostRequest(privateView.isSelected(), content, checkinId, pictureUri.getPath(),
                    videoFilePath, stickers.size() != 0 ? stickers : null, mentionHelper.getMentionedUsers(),
                    dietCheckIn)
                    : new FeedPostRequest(privateView.isSelected(), content, checkinId, pictureUri.getPath(),
                    videoFilePath, stickers.size() != 0 ? stickers : null, mentionHelper.getMentionedUsers());
            getSpiceManager().execute(request, new PublishFeedCallback(this));
        }
    }

    /**
     * Null-checked because the dialog exists only once publishFeed has shown it; a repeated call
     * dismisses the same dialog again.
     */
    final void dismissPushingDialog() {
        if (pushingDialog != null) {
            pushingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 201 here carries the location pick; the storage permission request uses the
        // same number but arrives in onRequestPermissionsResult. A null data intent leaves the
        // location label unchanged.
        switch (requestCode) {
            case 201:
                if (data != null) {
                    String location = data.getStringExtra("locationChoice");
                    locationText.setText(location);
                }
                break;
        }
    }

    final void shareWithImage() {
        StorageDirs.getShareDir();
        // If a share_template_path.png file exists in the share directory, it replaces the bundled
        // share_template drawable as the card background.
        File f = new File(StorageDirs.getShareDir(), "share_template_path.png");
        String templatePath = null;
        if (f.exists()) {
            templatePath = f.getAbsolutePath();
        }

        // shareJson may be null; the layout's default text colours then stay.
        Json shareStyle = ProfileSession.INSTANCE.shareJson;

        // The on-screen share area is captured at half scale and becomes the picture inside the
        // card.
        Bitmap bitmap = ViewCapture.captureView(shareLayout, 0.5f);

        // The card is inflated with no parent and never attached to a window, so it is measured
        // and laid out by hand before being drawn to a file.
        LinearLayout shareWeiXinLayout = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.share_weixin_layout,
                        null);
        PicassoView usrAvatar = (PicassoView) shareWeiXinLayout
                .findViewById(R.id.user_avatar);
        PicassoView shareImage = (PicassoView) shareWeiXinLayout
                .findViewById(R.id.share_image);
        ProfileTextView usrName = (ProfileTextView) shareWeiXinLayout
                .findViewById(R.id.user_name);
        TextView month = (TextView) shareWeiXinLayout.findViewById(R.id.share_month);
        TextView day = (TextView) shareWeiXinLayout.findViewById(R.id.share_day);
        if (templatePath == null) {
            shareWeiXinLayout.setBackgroundResource(R.drawable.share_template);
        } else {
            shareWeiXinLayout.setBackgroundDrawable(Drawable
                    .createFromPath(templatePath));
        }
        ImageLoader.loadHeadImage(this,
                usrAvatar, ProfileSession.INSTANCE.getProfile().getAvatarUrl(),
                8);
        shareImage.setImageBitmap(bitmap);
        usrName.setProfile(ProfileSession.INSTANCE.getProfile());
        if (shareStyle != null) {
            usrName.setTextColor(shareStyle.parseColor());
            month.setTextColor(shareStyle.parseColor());
            day.setTextColor(shareStyle.parseColor());
        }
        String dayStr = FormatUtils.formatShortDate(System.currentTimeMillis() + DateUtils.serverTimeOffset);
        // The formatted date is split by position: characters 0 and 1 become the day, and
        // everything from index 3 becomes the month, skipping index 2. The string therefore needs
        // at least three characters, or substring throws.
        day.setText(dayStr.substring(0, 2));
        month.setText(dayStr.substring(3));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // 170 × 302 dp is converted to pixels and truncated; at density 2.0 that gives 340 × 604
        // px. The EXACTLY specs force the card to that size whatever its content.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170,
                displayMetrics);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 302,
                displayMetrics);
        shareWeiXinLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));

        shareWeiXinLayout.layout(0, 0, shareWeiXinLayout.getMeasuredWidth(),
                shareWeiXinLayout.getMeasuredHeight());

        // Every share overwrites the same share.png. A null result from saveViewAsFile means no
        // file was written, so a toast is shown and no target is shared.
        File savePath = new File(StorageDirs.getShareDir(), "share.png");
        File imageFile = ViewCapture.saveViewAsFile(shareWeiXinLayout,
                savePath);

        String imagePath = null;
        if (imageFile != null) {
            imagePath = imageFile.getAbsolutePath();
        }
        if (imagePath == null) {
            Toast.makeText(this, R.string.share_error_storage, Toast.LENGTH_SHORT).show();
        } else {
            // Both targets get the same image; when both are selected, the WeChat timeline is
            // handled first, then Weibo.
            if (wechatTimelineSwitch.isSelected()) {
                shareTo(ShareTarget.WECHAT_TIMELINE, feed, imagePath);
            }
            if (weiboSwitch.isSelected()) {
                shareTo(ShareTarget.WEIBO, feed, imagePath);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, counts as denied.
        boolean allGranted = grantResults.length > 0;

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        // A grant for any request code other than 201 does nothing. A denial, for any code, shows
        // a toast and still finishes with RESULT_OK.
        if (allGranted) {
            switch (requestCode) {
                case 201:
                    shareWithImage();
                    break;
            }
        } else {
            Toast.makeText(this, R.string.error_permission_failed, Toast.LENGTH_SHORT).show();
            finishAfterPublish();
        }
    }

    private void shareTo(ShareTarget platform, FeedEntity feedEntity, String picPath) {
        ShareParams shareParams = new ShareParams();
        // The feed URL comes from the share_activity_url resource filled with the feed id. The
        // title resource depends on hasVideo and is filled with the author's name. For a picture
        // feed, for example, the title is feed_share_title_image and the content is
        // feed_share_content containing the URL.
        String feedUrl = getString(R.string.share_activity_url, feedEntity.id());
        String usn = feedEntity.user().getName();
        String title = getString(feedEntity.hasVideo() ?
                R.string.feed_share_title_video : R.string.feed_share_title_image, usn);
        String content = getString(R.string.feed_share_content, feedUrl);
        shareParams.setTitle(title);
        switch (platform) {
            case WECHAT_TIMELINE:
                // Video feeds go to the timeline as a link to feedUrl with the title; picture
                // feeds use a different share type and carry only the title and the image.
                if (feedEntity.hasVideo()) {
                    shareParams.setShareType(4);
                    shareParams.setTitle(title);
                    shareParams.setUrl(feedUrl);
                } else {
                    shareParams.setShareType(2);
                    // no description for timeline
                }
                shareParams.setImagePath(picPath);
                break;
            case WEIBO:
                // Weibo gets the link inside the text, as the title, a space and then the content
                // string, instead of through setUrl.
                shareParams.setImagePath(picPath);
                // no url for weibo
                shareParams.setText(title + " " + content);
                break;
        }
        // No request is executed here. addListenerIfPending is called with ShareRequest.TAG and a
        // ShareRequestListener holding this activity, the target and the params built above.
        getOpenPlatformSpiceManager().addListenerIfPending(Object.class, ShareRequest.TAG, new ShareRequestListener(this, platform, shareParams));
    }
}
