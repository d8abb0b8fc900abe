/*
 * Runs the screen where a picked photo or video is decorated before it is published. It reads a
 * MediaTransmission, shows either a background image with a banner or a workout summary card, and
 * offers tab pages for check-in info, filters, tags and stickers over a ViewPager. Banner geometry
 * flows from resetBannerLayout, which restores a square at scale 1, to updateBannerSize, which
 * sets scaleW and scaleH; scaleTexts and showBannerProgram then read those ratios. On continue it
 * saves banner_layout as a JPEG and records the stickers and the file URI in the transmission. It
 * then either uploads the file (local album) or opens the publish screen.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.octo.android.robospice.SpiceManager;
import com.privira.app.R;
import com.privira.app.activity.checkin.BaseAddTagActivity;
import com.privira.app.drawable.CircleProgressDrawable;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.entity.extra.MediaTransmission;
import com.privira.app.entity.extra.TagInfo;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.fragment.OnFilterSelectedListener;
import com.privira.app.fragment.checkin.DecalAddListener;
import com.privira.app.service.request.CheckinRequest;
import com.privira.app.service.request.UploadFileRequest;
import com.privira.app.ui.FlagUnlockDialogFragment;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.BitmapCache;
import com.privira.app.util.ClickThrottle;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.util.ToastHelper;
import com.privira.app.view.DecalView;
import com.privira.app.view.tab.TabContainer;
import com.privira.foundation.io.BitmapRequest;
import android.support.v4.view.ViewCompat;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Receives sticker bitmaps through onDecalAdded and filter choices through onFilterSelected.
 * mediaTransmission, topic, mediaTags, activity and serviceRegistry are not declared here and come
 * from BaseAddTagActivity.
 */
public class MediaHandleActivity extends BaseAddTagActivity implements DecalAddListener, OnFilterSelectedListener {

    /**
     * Starts with request code 0, so the caller gets this screen's result under that code. This
     * screen's own case 0 in onActivityResult passes a RESULT_OK up the same way and finishes.
     */
    public static void start(Activity activity, MediaTransmission mediaTransmission) {
        Intent intent = new Intent(activity, MediaHandleActivity.class);
        intent.putExtra(EXTRA_TRANSMISSION, mediaTransmission);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Compares the current page index with the child count minus one. For example, with 4 children
     * and item 3 current it returns false.
     */
    static boolean isBeforeLastPage(MediaHandleActivity activity) {
        return activity.viewPager.getCurrentItem() != activity.viewPager.getChildCount() - 1;
    }

    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null before that call.
     */
    @Bind(R.id.viewPager) ViewPager viewPager;
    @Bind(R.id.tabContainer) TabContainer tabContainer;
    @Bind(R.id.imageViewBg) ImageView imageViewBg;
    @Bind(R.id.banner_mood) ImageView banner_mood;
    @Bind(R.id.banner_program) TextView banner_program;
    @Bind(R.id.banner_location) TextView banner_location;
    @Bind(R.id.banner_ymd) TextView mTvBannerDate;
    @Bind(R.id.banner_days) TextView mTvBannerDays;
    @Bind(R.id.banner_day_unit) TextView mTvBannerDayUnit;
    @Bind(R.id.banner_layout) FrameLayout banner_layout;
    @Bind(R.id.tags_layout) FrameLayout tags_layout;
    @Bind(R.id.view_decal) DecalView view_decal;
    @Bind(R.id.view_click) View view_click;
    @Bind(R.id.action_back) View action_back;
    @Bind(R.id.banner_flag) ImageView mIvBannerFlag;
    @Bind(R.id.preview_special) FrameLayout mFlPreviewSpecial;
    @Bind(R.id.info_days) TextView mTvInfoDays;
    @Bind(R.id.info_duration) TextView mTvInfoDuration;
    @Bind(R.id.info_score) TextView mTvInfoScore;
    @Bind(R.id.info_score_container) FrameLayout mFlInfoScore;
    @Bind(R.id.info_rank) TextView mTvInfoRank;
    @Bind(R.id.info_program) TextView mTvInfoProgram;
    @Bind(R.id.bannerBottomLayout) View bannerBottomLayout;
    @Bind(R.id.banner_fl) View banner_fl;

    /**
     * Created on the first setupTabs call; later calls keep it and only notify it of the changed
     * page set.
     */
    MediaPagerAdapter pagerAdapter;
    /**
     * Holds the same reference as mediaTransmission after onCreate. It supplies the input paths
     * and types, and it collects the stickers, topic type, picture path and program name that go
     * on to upload or publish.
     */
    public MediaTransmission transmission;
    private WorkoutProgressEntity workoutProgress;
    /**
     * In this file it is assigned only for a video. updateBannerSize and onFilterSelected read it,
     * and resetBannerLayout checks whether it is square.
     */
    Bitmap thumbnail;
    public Bitmap thumbnailSmall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_handle);
        ButterKnife.bind(this);
        // Cached once here; the banner sizing in updateBannerSize and resetBannerLayout measures
        // against this width.
        screenSize = ScreenMetrics.INSTANCE.getScreenWidth();
        tagInfos = new ArrayList<>();
        imageCache = new BitmapCache();
        // mediaTransmission comes from the base class; without it nothing else on this screen can
        // work, so the activity closes before any view setup.
        transmission = mediaTransmission;
        // Returning right after finish matters: every later step dereferences transmission.
        if (transmission == null) {
            finish();
            return;
        }
        // An empty or null edit type becomes traditional, which isSpecialEdit treats as not
        // special.
        if (TextUtils.isEmpty(transmission.getCheckinEditType())) {
            transmission.setCheckinEditType("type_edit_traditional");
        }
        // Both ids are taken from the progress. Without both, generateCheckin does nothing unless
        // the active type is "type_daka".
        workoutProgress = transmission.getWorkoutProgress();
        if (workoutProgress != null) {
            courseId = transmission.getWorkoutProgress().courseId();
            workoutId = transmission.getWorkoutProgress().workoutId();
        }
        // Runs before setupTabs. When the transmission has neither a video path nor a picture
        // path, this already starts generateCheckin.
        loadImage();
        setupTabs();

        continueButton = findViewById(R.id.action_continue);
        continueButton.setOnClickListener(this);
        banner_layout.setOnClickListener(this);
        action_back.setOnClickListener(this);
        // Photo type hides the day counter, its unit, the date and the flag on the banner.
        if (isPhotoType()) {
            mTvBannerDays.setVisibility(View.GONE);
            mTvBannerDate.setVisibility(View.GONE);
            mIvBannerFlag.setVisibility(View.GONE);
            mTvBannerDayUnit.setVisibility(View.GONE);
        }
        // specialTag is kept so that isSelectable rejects that tag. If both this check and the
        // local album check below match, the later assignment wins.
        if (isSpecialFromType()) {
            specialTag = getString(R.string.star_plan);
            showBannerProgram(addTag(specialTag, "special"));
        }
        if (isFromLocalAlbum()) {
            specialTag = getString(R.string.share_order);
            showBannerProgram(addTag(specialTag, "special"));
        }
        if (topic != null) {
            showBannerProgram(addTag(topic.title(), "topic"));
        }
        // A special edit shows the workout card instead of the image; every other type shows the
        // photo preview.
        if (isSpecialEdit()) {
            showWorkoutInfo();
        } else {
            showPhotoPreview();
        }
    }


    /**
     * Supplies the container the base class places tags into. When the view is missing it shows a
     * toast and finishes, but still returns null to the caller.
     */
    @Override protected final FrameLayout getTagsLayout() {
        if (tags_layout == null) {
            ToastHelper.showToast(activity, "tags_layout is null");
            finish();
        }
        return tags_layout;
    }

    private BitmapCache imageCache;

    private View continueButton;

    /**
     * Requires both courseId and workoutId unless the active type is "type_daka". For example, an
     * empty courseId with "type_photo" returns without showing a dialog. Otherwise it shows a
     * cancelable progress dialog and runs CheckinRequest through the spice manager, with
     * CheckinBannerCallback receiving this activity.
     */
    final void generateCheckin() {
        if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(workoutId)) {
            if (!mediaTransmission.getActiveType().equals("type_daka")) {
                return;
            }
        }
        progressDialog = ProgressDialog.show(this, null, getString(R.string.is_generate_check_in_prompt), true);
        progressDialog.setCancelable(true);
        progressDialog.show();
        getSpiceManager().execute(new CheckinRequest(this.courseId, this.workoutId), new CheckinBannerCallback(this));
    }

    /**
     * Pages are added in a fixed order: check-in info (not photo type), then filters (when
     * shouldShowFilters), then tag, then sticker, giving two to four tabs. The banner tap check in
     * onClick relies on this order. An offscreen limit of 4 keeps every page alive. On a rebuild,
     * the pager's views are removed before the adapter is notified, so the new page set is laid
     * out fresh, and the tab listener is attached again.
     */
    private void setupTabs() {
        tabContainer.removeAllViews();
        if (!isPhotoType()) {
            tabContainer.addView(createTab(R.string.daka_information));
        }
        if (shouldShowFilters()) {
            tabContainer.addView(createTab(R.string.photo_filters));
        }
        tabContainer.addView(createTab(R.string.tag));
        tabContainer.addView(createTab(R.string.sticker));
        viewPager.setOffscreenPageLimit(4);
        if (pagerAdapter == null) {
            pagerAdapter = new MediaPagerAdapter(this, getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
        } else {
            viewPager.removeAllViewsInLayout();
            pagerAdapter.notifyDataSetChanged();
        }
        tabContainer.setViewPager(viewPager);
        tabContainer.setOnTabChangeListener(new MediaHandleTabListener(this));
    }

    /**
     * Tab width is the screen width split by the tab count. Example at 1080 px: outside photo type
     * with filters there are 4 tabs of 270; in photo type with filters, or outside photo type
     * without filters, there are 3 tabs of 360.
     */
    private View createTab(int resId) {
        View view = View.inflate(this, R.layout.item_tab_media_handle, null);
        ((TextView) view.findViewById(R.id.tab_content)).setText(getResources().getString(resId));
        ViewPager.LayoutParams lps = new ViewPager.LayoutParams();
        int count = isPhotoType() ? 3 : 4;

        if (shouldShowFilters()) {
            lps.width = ScreenMetrics.INSTANCE.getScreenWidth() / count;
        } else {
            lps.width = ScreenMetrics.INSTANCE.getScreenWidth() / 3;
        }
        view.setLayoutParams(lps);
        return view;
    }

    /**
     * Three cases. A video path produces a full-screen and a mini thumbnail synchronously and
     * shows the full-screen one. A picture path starts two BitmapRequests on the bitmap service,
     * one bounded by screen width in both sides and one at 100×100, each with its own callback.
     * With neither, a check-in is generated instead.
     */
    public void loadImage() {
        if (!TextUtils.isEmpty(transmission.getVideoFilePath())) {
            thumbnail = ThumbnailUtils.createVideoThumbnail (transmission.getVideoFilePath(),
                    MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
            thumbnailSmall = ThumbnailUtils.createVideoThumbnail (transmission.getVideoFilePath(),
                    MediaStore.Images.Thumbnails.MINI_KIND);
            imageViewBg.setImageBitmap(thumbnail);
        } else if (transmission.getPictureFilePath() != null) {
            ((SpiceManager) serviceRegistry.getService(BaseActivity.BITMAP_SERVICE_NAME)).execute(new BitmapRequest(transmission.getPictureFilePath(),
                    ScreenMetrics.INSTANCE.getScreenWidth(), ScreenMetrics.INSTANCE.getScreenWidth()),
                    new BackgroundImageCallback(this));
            ((SpiceManager) serviceRegistry.getService(BaseActivity.BITMAP_SERVICE_NAME)).execute(new BitmapRequest(transmission.getPictureFilePath(), 100, 100),
                    new BitmapCallback(this));
        } else {
            generateCheckin();
        }
    }

    /**
     * Sizes the banner to the image as actually drawn. The bitmap size is multiplied by the image
     * matrix's scale factors, and each side is kept at least three quarters of the screen.
     * Example: screen 1080, thumbnail 720×1280, matrix scale 0.84375 gives 607.5×1080; 607.5 is
     * below 810, so the banner becomes 810 wide and 1080 high, making this.scaleW 0.75 and
     * this.scaleH 1.0.
     */
    final void updateBannerSize() {
        resetBannerLayout();

        // A missing or square thumbnail keeps the square reset just applied, with both scales at
        // 1.
        if (thumbnail == null || thumbnail.getWidth() == thumbnail.getHeight()) {
            return;
        }
        ViewGroup.LayoutParams p = banner_layout.getLayoutParams();

        float[] values = new float[9];
        imageViewBg.getImageMatrix().getValues(values);
        float scaleH = thumbnail.getHeight() * values[Matrix.MSCALE_Y];
        values = new float[9];
        imageViewBg.getImageMatrix().getValues(values);
        float scaleW = thumbnail.getWidth() * values[Matrix.MSCALE_X];

        if (scaleH > scaleW) {
            if (scaleW >= (screenSize * 3 / 4)) {
                p.height = screenSize;
                p.width = (int) scaleW;
            } else {

                p.height = screenSize;
                p.width = (screenSize * 3 / 4);
            }
        } else {
            if (scaleH >= (screenSize * 3 / 4)) {

                p.width = screenSize;
                p.height = (int) scaleH;
            } else {
                p.width = screenSize;
                p.height = (screenSize * 3 / 4);
            }
        }

        tags_layout.setLayoutParams(p);
        bannerWidth = p.width;
        bannerCenterX = bannerWidth / 2f;

        bannerHeight = p.height;
        bannerCenterY = bannerHeight / 2f;

        // These ratios to the screen width are what scaleTexts and showBannerProgram multiply
        // sizes by.
        this.scaleH = (float) p.height / screenSize;
        this.scaleW = (float) p.width / screenSize;

        new StringBuilder("scaleW = ").append(this.scaleW).append("scaleH = ").append(this.scaleH);
    }

    private final int designWidth = 1080;
    /**
     * Inside updateBannerSize, locals with the same names hide these fields, which is why that
     * method writes them through this.
     */
    private float scaleH = 1.0f;
    private float scaleW = 1.0f;

    /**
     * Converts the dp sizes to pixels and multiplies both sides by scaleW.
     */
    private void setViewSize(View view, float width, float height) {
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        p.width = (int) (ScreenMetrics.INSTANCE.dpToPx(width) * scaleW);
        p.height = (int) (ScreenMetrics.INSTANCE.dpToPx(height) * this.scaleW);
    }

    /**
     * Uses the smaller of the two ratios so text never outgrows the narrower side. For example, at
     * 0.75 the day count becomes 33 and its unit 9.
     */
    final void scaleTexts() {
        mTvBannerDays.setTextSize(44 * Math.min(scaleH, scaleW));
        mTvBannerDayUnit.setTextSize(12 * Math.min(scaleH, scaleW));
        setViewSize(mIvBannerFlag, 36.5f, 42);
        setViewSize(banner_mood, 20, 20);
    }

    /**
     * A "single" course shows realCount under train_seconds; any other course type shows
     * completeDays. The score ring gets score/100, so 80 gives 0.8.
     */
    public final void showWorkoutInfo() {
        if (this.workoutProgress != null) {
            if ("single".equals(this.workoutProgress.courseType())) {
                this.mTvInfoDays.setText(this.getString(R.string.train_seconds, this.workoutProgress.realCount()));
            } else {
                this.mTvInfoDays.setText(this.getString(R.string.train_days, this.workoutProgress.completeDays()));
            }
            this.mTvInfoDuration.setText(this.getString(R.string.duration_total, this.workoutProgress.realDuration()));
            this.mTvInfoScore.setText(this.getString(R.string.score_total, this.workoutProgress.score()));

            ViewCompat.setBackground(this.mFlInfoScore, new CircleProgressDrawable(this.activity, this.workoutProgress.score() / 100.0f));
            // Share of users ranked below. Example: rank 9 of 40 gives 1 − 10/40 = 0.75, formatted
            // as a percent for the default locale. A negative result, including the negative
            // infinity from a total of 0 with a rank above −2, is shown as 0.
            double v = 1.0 - (double) (this.workoutProgress.rank() + 1) / this.workoutProgress.total();
            this.mTvInfoRank.setText(this.getString(R.string.score_rank,
                    NumberFormat.getPercentInstance().format(v < 0 ? 0.0 : v)));

            this.mTvInfoProgram.setText(this.workoutProgress.courseName());
        }
        // An empty text hides the banner program line, and the square reset then applies because
        // the card replaces the image.
        showBannerProgram("");
        mFlPreviewSpecial.setVisibility(View.VISIBLE);
        imageViewBg.setVisibility(View.GONE);
        resetBannerLayout();
    }

    /**
     * Restores scale 1 and a screen-width square for banner_layout and banner_fl. A square
     * thumbnail also gets a square background. The closing scaleTexts call puts texts back to
     * their base sizes.
     */
    private void resetBannerLayout() {
        ViewGroup.LayoutParams p = banner_layout.getLayoutParams();
        scaleW = scaleH = 1.0f;

        p.height = p.width = ScreenMetrics.INSTANCE.getScreenWidth();
        banner_fl.getLayoutParams().height = banner_fl.getLayoutParams().width = ScreenMetrics.INSTANCE.getScreenWidth();

        if (thumbnail != null && thumbnail.getWidth() == thumbnail.getHeight()) {
            ViewGroup.LayoutParams backgroundParams = imageViewBg.getLayoutParams();
            backgroundParams.height = backgroundParams.width = screenSize;
        }
        scaleTexts();
    }

    public void showPhotoPreview() {
        mFlPreviewSpecial.setVisibility(View.GONE);
        imageViewBg.setVisibility(View.VISIBLE);
        if (workoutProgress != null) {
            showBannerProgram(workoutProgress.courseName());
        }
        resetBannerLayout();
        // Posting queues the runnable on the view's message queue, so it runs after the current
        // work rather than inside this call.
        imageViewBg.post(new BannerSizeRunnable(this));
    }

    /**
     * Hides the line when the text is empty. Height and text size are changed only when the
     * smaller ratio is not 1; at scale 1 they are left as they are.
     */
    void showBannerProgram(String text) {
        banner_program.setText(text);
        banner_program.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        RelativeLayout.LayoutParams lpsa = (RelativeLayout.LayoutParams) banner_program.getLayoutParams();
        float minScale = Math.min(scaleH, scaleW);
        if (minScale != 1.0f) {
            lpsa.height = (int) (ScreenMetrics.INSTANCE.dpToPx(22) * minScale);
            banner_program.setTextSize(12 * minScale);
        }
    }


    /**
     * Case 0 passes a child screen's success up to this screen's caller and closes. A tag result
     * carries the program name under "arg_add_motion", and -1 leaves the mood icon unchanged.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            case AddMediaTagsActivity.REQUEST_ADD_TAG:
                if (data != null) {
                    String programName = data.getStringExtra("arg_add_motion");
                    updateProgram(programName, -1);
                }
        }
    }

    /**
     * An empty name changes neither the transmission nor the banner, and a mood id of zero or
     * below keeps the current icon.
     */
    public final void updateProgram(String programName, int resMoodId ) {
        if (!TextUtils.isEmpty(programName)) {
            transmission.setProgramName(programName);
            showBannerProgram(programName);
        }
        if (resMoodId > 0) {
            banner_mood.setImageResource(resMoodId);
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.action_continue:
                // Rapid repeat taps are dropped, so the save and publish work runs once per tap
                // burst.
                if (ClickThrottle.isRapidClick()) {
                    break;
                }
                String path = MediaPickerActivity.getPublishTempPath(this);
                // A null temp path stops the flow with a centered out-of-storage toast, before
                // anything is saved.
                if (path == null) {
                    Toast toast = Toast.makeText(this, R.string.out_of_storage, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    break;
                }
                view_decal.setWorkingState(false);
                MediaPickerActivity.saveViewAsJpeg(path, banner_layout);
                MediaPickerActivity.addImageToGallery(this, path);
                // The transmission now points at the saved JPEG as a file URI string, replacing
                // the original picture path.
                transmission.setStickers(getStickers());
                transmission.setTopicType("checkin");
                transmission.setPictureFilePath(Uri.fromFile(new File(path)).toString());

                // For the local album, the URI is turned back into a file path and uploaded with
                // the stickers, and UploadCallback takes over; no other path reaches the publish
                // screen from here.
                if ((isFromLocalAlbum())) {
                    showProgressDialog();
                    String uriStr = transmission.getPictureFilePath();
                    String uploadPath = Uri.parse(uriStr).getPath();
                    UploadFileRequest uploadRequest = new UploadFileRequest(uploadPath, transmission.getStickers());
                    getSpiceManager().execute(uploadRequest, new UploadCallback(this));
                    break;
                }
                MediaPublishActivity.start(this, this.transmission);
                break;
            case R.id.banner_layout:
                // A tap on the banner opens tag editing only while the tag page is current. Its
                // index counts the pages before it in the tab order built in setupTabs: the
                // check-in page outside photo type, then the filters page when shown.
                if (viewPager.getCurrentItem() == (isPhotoType() ? 0 : 1) + (shouldShowFilters() ? 1 : 0)) {
                    AddMediaTagsActivity.start(activity, this.mediaTags, transmission.getFromType());
                    break;
                }
                break;
        }
    }

    /**
     * True for the local album, or for "type_photo" when the from type is not one of the two
     * special codes.
     */
    final boolean isPhotoType() {
        return (!(isSpecialFromType()) && "type_photo".equals(this.transmission.getActiveType()))
                || isFromLocalAlbum();
    }

    /**
     * Matches exactly two fixed from-type codes; any other value is not special.
     */
    private boolean isSpecialFromType() {
        return this.transmission.getFromType() == 65282 || this.transmission.getFromType() == 65283;
    }

    private boolean isFromLocalAlbum() {
        return this.transmission.getFromType() == LocalAlbumActivity.FROM_TYPE_CHECKIN;
    }

    /**
     * Ignored once view_decal is null, as it is after unbinding.
     */
    @Override public final void onDecalAdded(Bitmap bitmap) {
        if (this.view_decal != null) {
            this.view_decal.addDecal(bitmap);
        }
    }

    /**
     * Results are cached under filter.toString(). On a miss, GPUImage renders the filter over
     * thumbnail, shows the result, and stores it for the next pick of the same key.
     */
    @Override public final void onFilterSelected(GPUImageFilter filter) {
        Bitmap cachedBitmap = BitmapCache.getBitmap(filter.toString());
        if (cachedBitmap != null) {
            imageViewBg.setImageBitmap(cachedBitmap);
            return;
        }
        GPUImage gpuImage = new GPUImage(this.activity);
        gpuImage.setImage(thumbnail);
        gpuImage.setFilter(filter);
        Bitmap filteredBitmap = gpuImage.getBitmapWithFilterApplied();
        imageViewBg.setImageBitmap(filteredBitmap);
        BitmapCache.putBitmap(filter.toString(), filteredBitmap);
    }

    /**
     * Set by generateCheckin.
     */
    ProgressDialog progressDialog;

    private List<TagInfo> tagInfos;

    private String specialTag;
    public boolean filtersEnabled;
    private String courseId;
    private String workoutId;
    private int screenSize;

    /**
     * Rejects only the tag whose content equals specialTag. While specialTag is null, equals
     * returns false, so every tag with non-null content stays selectable.
     */
    @Override protected final boolean isSelectable(TagInfo tagInfo) {
        return !tagInfo.content.equals(specialTag);
    }

    public final boolean isSpecialEdit() {
        return this.transmission.getCheckinEditType().equals("type_edit_special");
    }

    /**
     * Filters are hidden only in a special edit, and only while filtersEnabled is false.
     */
    public final boolean shouldShowFilters() {
        return this.filtersEnabled || !isSpecialEdit();
    }

    /**
     * Rebuilds the tabs at once, since the page set depends on this flag.
     */
    public final void setFiltersEnabled(boolean filtersEnabled) {
        this.filtersEnabled = filtersEnabled;
        this.setupTabs();
    }

    /**
     * Keyed by the id as a string; for example, id 7 uses key "7". The first call writes the key
     * synchronously with commit and shows the dialog, and any later call with the same id finds
     * the key and shows nothing.
     */
    void showOnceDialog(int id, int flagType) {
        SharedPreferences prefs = AppPreferences.INSTANCE.getDefaultPrefs();

        if (prefs.getString(String.valueOf(id), null) == null) {
            prefs.edit().putString(String.valueOf(id), String.valueOf(id)).commit();
            FlagUnlockDialogFragment.newInstance(id, flagType).show(getFragmentManager(), null);
        }
    }
}
