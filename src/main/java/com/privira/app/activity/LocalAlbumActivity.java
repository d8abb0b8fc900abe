/*
 * Shows the device's photos or videos in a four-column grid, with a large crop preview of the
 * chosen item and a drop-down folder list, then passes the chosen file on to the next screen or
 * back to the caller. Loads run on a single-thread executor through LocalAlbumLoadRunnable, queued
 * by reloadMedia or switchMode. showFolder fills mediaItems, rebuilds the folder list and calls
 * onItemSelected to refresh the preview and empty state. The MediaLoader holds the shared
 * selection state. currentMode, the intent extras and dietCheckIn decide where the sure button and
 * returned results lead.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.activity.checkin.BaseAddTagActivity;
import com.privira.app.diet.entity.DietCheckIn;
import com.privira.app.entity.TopicEntity;
import com.privira.app.entity.extra.MediaTransmission;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.manager.MediaItem;
import com.privira.app.manager.MediaLoader;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.ClickThrottle;
import com.privira.app.util.DateUtils;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.util.SlideAnimations;
import com.privira.app.util.ToastHelper;
import com.privira.app.util.ViewAnimators;
import com.privira.app.util.ViewIds;
import com.privira.app.view.CropView;
import com.privira.app.view.tab.TabContainer;
import com.privira.foundation.io.BitmapRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalAlbumActivity extends RecyclerListActivity implements View.OnClickListener {

    public static final int REQUEST_CODE_PICK = ViewIds.nextViewId();

    public static final int REQUEST_CODE_CROP = ViewIds.nextViewId();

    CropView bigIconView;

    LocalAlbumFolderAdapter albumAdapter;

    @Bind(R.id.local_album_back)
    View mBack;
    @Bind(R.id.local_album_title)
    TextView mTitle;
    @Bind(R.id.local_album_sure)
    View mSure;
    @Bind(R.id.header_layout)
    View header_layout;
    @Bind(R.id.album_title_layout)
    View mTitleLayout;
    @Bind(R.id.local_album_checkin)
    TextView mCheckInTab;
    @Bind(R.id.tabContainer)
    TabContainer mTabContainer;
    @Bind(R.id.local_album_listView)
    ListView mListView;
    @Bind(R.id.app_bar)
    AppBarLayout mAppBarLayout;

    /**
     * One of the from-type values that makes refreshData true, which hides the tab bar and fixes
     * photo mode 1.
     */
    public static final int FROM_TYPE_CHECKIN = ViewIds.nextViewId();
    MediaLoader mediaManager;
    TextView albumEmptyView;
    View controlView;
    ExecutorService executor;
    /**
     * Backing list for the grid. In photo mode index 0 is an empty MediaItem, so a photo folder
     * with no pictures still has size 1.
     */
    List<MediaItem> mediaItems;


    private DietCheckIn dietCheckIn;

    /**
     * Set by switchMode or by onCreate. 0 and 1 are photo modes, tagged type_daka and type_photo
     * on submit, and 2 is video.
     */
    int currentMode;

    private static final String ARG_DIET_FOOD_CHECKIN = "arg_diet_food_checkin";

    /**
     * Holds the slide-up-out set built in onCreate, which toggleAlbumList plays when the folder
     * list is currently visible.
     */
    private AnimationSet showListAnimation;

    /**
     * Holds the slide-down-in set built in onCreate, which toggleAlbumList plays when the folder
     * list is not visible.
     */
    private AnimationSet hideListAnimation;

    /**
     * Clears the loader's folder map and image list before queuing a new load, so the next result
     * does not append to the old one. The progress dialog is shown first, on the calling thread.
     */
    static void reloadMedia(LocalAlbumActivity activity) {
        MediaLoader loader = activity.mediaManager;
        loader.imageFolders.clear();
        loader.allImages.clear();
        activity.showProgressDialog();
        activity.executor.execute(new LocalAlbumLoadRunnable(activity));
    }

    /**
     * Modes 0 and 1 both load photos and fade the grid in, while mode 2 loads videos without the
     * fade. Any other mode still stores currentMode and shows the progress dialog, but queues no
     * load.
     */
    static void switchMode(LocalAlbumActivity activity, int mode) {
        activity.showProgressDialog();
        activity.currentMode = mode;
        switch (mode) {
            case 0:
                activity.fadeInPreview();
                activity.mediaManager.showVideos = false;
                activity.executor.execute(new LocalAlbumLoadRunnable(activity));
                break;
            case 1:
                activity.fadeInPreview();
                activity.mediaManager.showVideos = false;
                activity.executor.execute(new LocalAlbumLoadRunnable(activity));
                break;
            case 2:
                activity.mediaManager.showVideos = true;
                activity.executor.execute(new LocalAlbumLoadRunnable(activity));
                break;
            default:
                break;
        }
    }

    /**
     * Records the tapped item as the loader's selection, then refreshes the preview and the
     * empty-state views for it.
     */
    static void selectItem(LocalAlbumActivity activity, MediaItem item) {
        activity.mediaManager.setSelectedItem(item);
        activity.onItemSelected(item);
    }

    /**
     * Queues the thumbnail job on the same single-thread executor as album loads, so it runs after
     * any load already queued.
     */
    static void loadVideoThumbnail(LocalAlbumActivity activity, String path, ImageView view) {
        activity.executor.execute(new VideoThumbnailLoader(activity, path, view));
    }

    /**
     * Fills the grid from folderEntries, a list of Map.Entry pairs of folder name to item list. An
     * empty folderName takes only the first entry and stops. Otherwise every entry whose key
     * equals folderName is added, and its name becomes the title.
     */
    static void showFolder(LocalAlbumActivity activity, List folderEntries, String folderName) {
        activity.mediaItems.clear();
        // in photo mode the first cell is an empty entry
        if (!activity.mediaManager.showVideos) {
            activity.mediaItems.add(new MediaItem());
        }
        // For folderName "Camera" and entries [Screenshots, Camera], Screenshots is skipped and
        // Camera's items follow the placeholder. With an empty name, Screenshots is used and the
        // loop breaks.
        for (int i = 0; i < folderEntries.size(); i++) {
            Map.Entry entry = (Map.Entry) folderEntries.get(i);
            String key = (String) entry.getKey();
            if (key.equals(folderName)) {
                activity.addMediaItems((List) entry.getValue());
                activity.mTitle.setText(key);
            } else if (TextUtils.isEmpty(folderName)) {
                activity.addMediaItems((List) entry.getValue());
                activity.mTitle.setText(key);
                break;
            }
        }
        activity.getAdapter().notifyDataSetChanged();
        LocalAlbumFolderAdapter adapter = activity.albumAdapter;
        Map<String, List<MediaItem>> folders = activity.mediaManager.getFolders();
        // The folder list is rebuilt from the loader's full folder map on every call and sorted by
        // LocalAlbumFolderComparator. The adapter keeps that same map to look items up by name.
        adapter.folderNames.clear();
        for (Map.Entry<String, List<MediaItem>> entry : folders.entrySet()) {
            String key = entry.getKey();
            adapter.folderNames.add(key);
        }
        Collections.sort(adapter.folderNames, new LocalAlbumFolderComparator(adapter));
        adapter.albumsByName = folders;
        adapter.notifyDataSetChanged();
        // Runs after the grid and the folder list are updated, because onItemSelected decides
        // emptiness from mediaItems.size().
        activity.onItemSelected(activity.mediaManager.selectedItem);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, LocalAlbumActivity.class);
    }

    /**
     * The request code is stored as the from type. onCreate reads it back only when no
     * MediaTransmission extra is present.
     */
    public static Intent newIntentWithFromType(Context context, int requestCode) {
        Intent intent = new Intent(context, LocalAlbumActivity.class);
        intent.putExtra("arg_from_type", requestCode);
        return intent;
    }

    /**
     * Sets the flag that isListEmpty reads. In that mode the chosen picture URI is returned to the
     * caller as arg_media_uri instead of opening the next screen.
     */
    public static Intent newHiddenBottomTabIntent(Context context) {
        Intent intent = new Intent(context, LocalAlbumActivity.class);
        intent.putExtra("arg_hiden_bottom_tab", true);
        return intent;
    }

    /**
     * Passing a diet check-in disables preview scaling, hides the tab bar and sends the chosen
     * picture to DietHandleActivity.
     */
    public static Intent newDietCheckInIntent(Context context, DietCheckIn dietCheckIn) {
        Intent intent = new Intent(context, LocalAlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_DIET_FOOD_CHECKIN, dietCheckIn);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent newTransmissionIntent(Context context, MediaTransmission transmission) {
        Intent intent = new Intent(context, LocalAlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(BaseAddTagActivity.EXTRA_TRANSMISSION, transmission);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_local_album;
    }


    private GridLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaItems = new ArrayList<>();

        // A supplied MediaTransmission is reused as it is. Otherwise a new one takes
        // arg_from_type, which defaults to 0. In both cases the topic is reset.
        Intent intent = getIntent();
        if (intent != null) {
            transmission = intent.getParcelableExtra(BaseAddTagActivity.EXTRA_TRANSMISSION);
            if (transmission == null) {
                transmission = new MediaTransmission();
                transmission.setFromType(intent.getIntExtra("arg_from_type", 0));
            }
            dietCheckIn = intent.getParcelableExtra(LocalAlbumActivity.ARG_DIET_FOOD_CHECKIN);
            transmission.setTopic(TopicEntity.strip(null));

        }

        ButterKnife.bind(this);
        bigIconView = (CropView) findViewById(R.id.local_album_big_icon);
        albumEmptyView = (TextView) findViewById(R.id.local_album_empty);
        controlView = findViewById(R.id.local_album_control);
        controlView.setOnClickListener(new LocalAlbumSelectListener(this));
        mBack.setOnClickListener(this);
        mSure.setOnClickListener(this);
        mTitle.setOnClickListener(this);

        // One worker thread, so album loads and video thumbnail jobs run one at a time in the
        // order they were submitted.
        executor = Executors.newSingleThreadExecutor();
        mediaManager = new MediaLoader(this);
        // Starts in photo mode, matching currentMode's default of 0 until a tab change or the
        // restricted-mode branch below changes it.
        mediaManager.showVideos = false;
        albumAdapter = new LocalAlbumFolderAdapter(this, this);
        mListView.setAdapter(albumAdapter);

        // Both animation sets last 200 ms and carry listeners tied to mListView, so
        // toggleAlbumList only has to start them.
        SlideAnimations hideAnimations = SlideAnimations.INSTANCE;
        AnimationSet hideSet = new AnimationSet(true);
        TranslateAnimation hideTranslation = SlideAnimations.createSlideUpOut();
        hideTranslation.setDuration(200L);
        hideSet.addAnimation(hideTranslation);
        hideSet.setAnimationListener(new HideListAnimationListener(hideAnimations, mListView));
        showListAnimation = hideSet;

        SlideAnimations showAnimations = SlideAnimations.INSTANCE;
        AnimationSet showSet = new AnimationSet(true);
        TranslateAnimation showTranslation = SlideAnimations.createSlideDownIn();
        showTranslation.setDuration(200L);
        showSet.addAnimation(showTranslation);
        showSet.setAnimationListener(new ShowListAnimationListener(showAnimations, mListView));
        hideListAnimation = showSet;

        mTabContainer.setOnTabChangeListener(new LocalAlbumTabListener(this));
        // In the restricted entry modes (hidden bottom tab, diet check-in, or one of the three
        // from-types) the tab bar is hidden and photo mode 1 is fixed. Otherwise the check-in tab
        // label depends on whether the saved check-in day equals today, shifted by
        // DateUtils.serverTimeOffset.
        if (refreshData()) {
            mTabContainer.setVisibility(View.GONE);
            currentMode = 1;
        } else {
            String life_check_in_day = AppPreferences.INSTANCE.getUserPrefs().getString("current_day_daka", "");
            String currentTime = DateUtils.formatDay(System.currentTimeMillis() + DateUtils.serverTimeOffset);
            if (life_check_in_day.equals(currentTime)) {
                mCheckInTab.setText(getString(R.string.have_checkin));
            } else {
                mCheckInTab.setText(getString(R.string.floating_checkin));
            }
        }

        // With a diet check-in, the crop preview cannot be scaled.
        if (hasDietCheckIn()) {
            bigIconView.setEnabledScale(false);
        }

        /**
         * 设置header view宽度和高度
         */
        ViewGroup.LayoutParams lp = header_layout.getLayoutParams();
        // Both sides take the screen width, which makes the preview square; on a 1080-pixel-wide
        // screen it is 1080 by 1080.
        lp.height = lp.width = ScreenMetrics.INSTANCE.getScreenWidth();
        header_layout.setLayoutParams(lp);

        // Storage read and write permissions are requested together, and the result is handed to
        // LocalAlbumLoadTask.
        rx.Observable permissionRequest = com.tbruyelle.rxpermissions.RxPermissions.getInstance(this).request(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionRequest.subscribe(new LocalAlbumLoadTask(LocalAlbumActivity.this));

    }

    @Override
    public final RecyclerListAdapter createAdapter() {
        return new LocalAlbumRecyclerAdapter(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        // Four columns. In photo mode the placeholder takes the first cell of the first row.
        layoutManager = new GridLayoutManager(this, 4);
        return layoutManager;
    }

    /**
     * True for the restricted entry modes: the hidden-bottom-tab flag, a diet check-in, from type
     * 65282 or 65283, or FROM_TYPE_CHECKIN.
     */
    private boolean refreshData() {
        return isListEmpty() || hasDietCheckIn() || transmission.getFromType() == 65282 || transmission.getFromType() == 65283 ||
                transmission.getFromType() == FROM_TYPE_CHECKIN;
    }

    /**
     * Reads only the arg_hiden_bottom_tab extra and does not look at the list contents.
     */
    private boolean isListEmpty() {
        return getIntent().getBooleanExtra("arg_hiden_bottom_tab", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            String path;
            String fileUri;
            switch (requestCode) {
                case 0:
                    Intent data = intent;
                    if (data == null) {
                        data = new Intent();
                    }
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                case 1:
                    path = mediaManager.currentFolder;
                    // An empty path shows a short toast and leaves the screen open.
                    if (org.apache.commons.lang3.StringUtils.isEmpty(path)) {
                        Toast.makeText(activity, "图片获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    fileUri = Uri.fromFile(new File(path)).toString();
                    transmission.setPictureFilePath(fileUri);
                    if (hasDietCheckIn()) {
                        DietHandleActivity.start(this, transmission, dietCheckIn);
                        return;
                    }
                    if (isListEmpty()) {
                        Intent uriIntent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("arg_media_uri", transmission.getPictureFilePath());
                        uriIntent.putExtras(bundle);
                        setResult(RESULT_OK, uriIntent);
                        finish();
                        return;
                    }

                    // Only modes 0 and 1 set an active type here. Any other mode opens
                    // MediaHandleActivity with whatever type the transmission already carries.
                    switch (currentMode) {
                        case 0:
                            transmission.setActiveType("type_daka");
                            break;
                        case 1:
                            transmission.setActiveType("type_photo");
                            break;
                    }
                    MediaHandleActivity.start(this, transmission);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.local_album_back:
                finish();
                break;
            case R.id.local_album_title:
                toggleAlbumList();
                break;
            case R.id.local_album_sure:
                // The sure button ignores rapid repeat taps, and it does nothing until an item is
                // selected.
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                if (mediaManager.selectedItem == null) {
                    return;
                }

                // The crop view is saved as a JPEG at a temp path and added to the gallery. If no
                // path could be built, a centred toast is shown and the flow continues with the
                // transmission's existing picture path.
                String sdCardImageFilePath = MediaPickerActivity.buildTempFilePath(this, "publish_origin_path");
                if (sdCardImageFilePath == null) {
                    Toast toast = Toast.makeText(this, R.string.out_of_storage, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    MediaPickerActivity.saveCropViewAsJpeg(sdCardImageFilePath, bigIconView);
                    MediaPickerActivity.addImageToGallery((Context) this, sdCardImageFilePath);
                    transmission.setPictureFilePath(Uri.fromFile(new File
                            (sdCardImageFilePath)).toString());
                }

                // Here the hidden-tab result is checked before the diet check-in, while
                // onActivityResult checks the diet case first.
                if (isListEmpty()) {
                    Intent uriIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("arg_media_uri", transmission.getPictureFilePath());
                    uriIntent.putExtras(bundle);
                    setResult(RESULT_OK, uriIntent);
                    finish();
                    return;
                }

                if (hasDietCheckIn()) {
                    DietHandleActivity.start(this, transmission, dietCheckIn);
                    return;
                }

                switch (currentMode) {
                    case 0:
                        transmission.setActiveType("type_daka");
                        MediaHandleActivity.start(this, transmission);
                        break;
                    case 1:
                        transmission.setActiveType("type_photo");
                        MediaHandleActivity.start(this, transmission);
                        break;
                    case 2:
                        // Both bounds are inclusive: a duration of 16000 is rejected as too long
                        // and 2500 as too short, while 15000 and 3000 both pass.
                        if (mediaManager.selectedItem.duration > 15 * 1000) {
                            ToastHelper.showToastFromResource(this, R.string.video_time_more_large);
                            return;
                        }
                        if (mediaManager.selectedItem.duration < 3 * 1000) {
                            ToastHelper.showToastFromResource(this, R.string.video_time_more_small);
                            return;
                        }
                        transmission.setActiveType("type_video");
                        transmission.setDataType("03");
                        transmission.setSourceType("02");
                        transmission.setVideoFilePath(mediaManager.selectedItem.path);
                        MediaHandleActivity.start(this, transmission);
                        break;
                }
                break;
        }
    }

    /**
     * Carries the chosen media and its type to the next screen. It is filled in onCreate, then
     * updated by onClick and onActivityResult before each hand-off.
     */
    MediaTransmission transmission;


    /**
     * Toggle AlbumListView
     */
    final void toggleAlbumList() {
        // When the list is showing, it is slid away and the back and sure buttons return.
        // Otherwise it slides in and those buttons hide. The title's selected state marks the list
        // as open.
        if (mListView.getVisibility() == View.VISIBLE) {
            mListView.startAnimation(showListAnimation);
            mBack.setVisibility(View.VISIBLE);
            mSure.setVisibility(View.VISIBLE);
            mTitle.setSelected(false);
        } else {
            mListView.startAnimation(hideListAnimation);
            mBack.setVisibility(View.GONE);
            mSure.setVisibility(View.GONE);
            mTitle.setSelected(true);
        }
    }

    final void fadeInPreview() {
        // Fades the grid from fully transparent to opaque over 300 ms.
        ViewAnimators.alphaAnimator(recyclerView, 0f, 1f).setDuration(300L).start();
    }

    /**
     * Photos and videos each keep their own selection in the loader. The first non-empty list in a
     * mode selects its first item, and later calls restore that mode's earlier pick instead. Null
     * or empty lists change nothing, not even the selection.
     */
    private void addMediaItems(List<MediaItem> items) {
        if (items != null && items.size() > 0) {
            MediaItem first = items.get(0);
            // remember the first item of each mode and select it
            if (mediaManager.selectedImage == null && !mediaManager.showVideos) {
                mediaManager.selectedImage = first;
                mediaManager.selectedItem = mediaManager.selectedImage;
            } else if (!mediaManager.showVideos) {
                mediaManager.selectedItem = mediaManager.selectedImage;
            }
            if (mediaManager.selectedVideo == null && mediaManager.showVideos) {
                mediaManager.selectedVideo = first;
                mediaManager.selectedItem = mediaManager.selectedVideo;
            } else if (mediaManager.showVideos) {
                mediaManager.selectedItem = mediaManager.selectedVideo;
            }

            mediaItems.addAll(items);
        }
    }


    private void onItemSelected(MediaItem selection) {
        if (selection != null) {
            if (mediaManager.showVideos) {
                // The preview is loaded off the UI thread. Videos go through VideoThumbnailLoader
                // on the executor, and photos go as a 720 by 720 BitmapRequest through the bitmap
                // service, answered by LocalAlbumBackgroundRequestListener.
                executor.execute(new VideoThumbnailLoader(this, selection.path, bigIconView));
            } else {
                ((com.octo.android.robospice.SpiceManager) serviceRegistry
                        .getService(BITMAP_SERVICE_NAME)).execute(new BitmapRequest
                        (selection.path, 720, 720), new LocalAlbumBackgroundRequestListener(this));
            }

        }
        // An album counts as empty at size 0 for videos but size 1 for photos, because showFolder
        // puts the placeholder first in photo mode. For example, a photo folder with two pictures
        // has size 3 and shows the preview.
        if ((mediaManager.showVideos && mediaItems.size() == 0) || (!mediaManager.showVideos && mediaItems.size() == 1)) {
            albumEmptyView.setVisibility(View.VISIBLE);
            controlView.setVisibility(View.GONE);
            bigIconView.setVisibility(View.GONE);
            mTitle.setVisibility(View.GONE);
            if (mediaManager.showVideos) {
                setEmptyHint(albumEmptyView, R.drawable.ic_album_empty_video, R.string.album_no_video);
            } else {
                setEmptyHint(albumEmptyView, R.drawable.ic_album_empty_photo, R.string.album_no_photo);
            }
        } else {
            albumEmptyView.setVisibility(View.GONE);
            // The control view is not made visible here when a diet check-in is present.
            if (!hasDietCheckIn()) {
                controlView.setVisibility(View.VISIBLE);
            }
            bigIconView.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs each time the window gains focus, so in restricted modes the title layout is set to
        // the full screen height every time.
        if (hasFocus) {
            if (refreshData()) {
                ViewGroup.LayoutParams lp = mTitleLayout.getLayoutParams();
                lp.height = ScreenMetrics.INSTANCE.getScreenHeight();
                mTitleLayout.setLayoutParams(lp);
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    boolean pendingFlag;

    private boolean hasDietCheckIn() {
        return dietCheckIn != null;
    }

    /**
     * Shows the empty-album text with its picture above it.
     */
    private static void setEmptyHint(TextView view, int drawableRes, int textRes) {
        // Uses the drawable's intrinsic size. Passing 0 leaves the left, right and bottom slots
        // empty.
        view.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        view.setText(textRes);
    }
}
