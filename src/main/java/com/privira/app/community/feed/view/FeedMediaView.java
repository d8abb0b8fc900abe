/*
 * Shows a feed's media as a cover image with stickers and, for video feeds, an in-place player.
 * bindFeed resets every child to the cover state and loads the preview image. The play and pause
 * controls ask the presenter to play, and playVideo swaps the cover for the player and opens the
 * URL. The player reports status codes to onIntChanged, which updates the controls or, for codes 6
 * and 7, restores the cover. Tapping the player itself pauses or resumes its media player
 * directly.
 */
package com.privira.app.community.feed.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.valtefen.aspectratiolayout.AspectRatioLayout;
import com.privira.app.R;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ImageResourceEntity;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.ToastHelper;
import com.privira.app.view.IntCallback;
import com.privira.app.view.OnDoubleTapCallback;
import com.privira.app.view.PicassoView;
import com.privira.app.view.StickerContainer;
import com.privira.app.view.VideoView;

public class FeedMediaView extends BaseFeedView implements
        View.OnClickListener, IntCallback {

    @Bind(R.id.video)
    VideoView mVideoView;

    @Bind(R.id.view_tag)
    PicassoView mImageView;

    @Bind(R.id.sticker_container)
    StickerContainer mStickerLayout;

    @Bind(R.id.video_ctrl)
    public ImageView mVideoCtrlView;

    @Bind(R.id.video_pause)
    public ImageView mVideoPauseView;

    @Bind(R.id.praise_animation)
    ImageView mPraiseView;
    @Bind(R.id.loading)
    public ProgressBar mVideoLoadingView;
    @Bind(R.id.card_layout)
    FrameLayout cardLayout;
    @Bind(R.id.imageLayout)
    AspectRatioLayout imageLayout;


    /**
     * Created once per view and reattached to the sticker layer on every bind, so double taps
     * start the praise animation for this view.
     */
    private OnDoubleTapCallback mDoubleClickListener = new PraiseAnimationStarter(this);

    public FeedMediaView(Context context) {
        super(context);
    }

    public FeedMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FeedMediaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_feed_item_media;
    }

    @Override
    protected final void setupListeners() {
        mImageView.setOnClickListener(this);
        mVideoView.setOnClickListener(this);
        mVideoCtrlView.setOnClickListener(this);
        mVideoPauseView.setOnClickListener(this);
        mVideoView.setOnStatusChangeListener(this);
        // Brought to front so the play control stays above the image and player inside their
        // shared parent.
        mVideoCtrlView.bringToFront();
    }

    @Override
    public final void bindFeed(FeedEntity feedEntity) {
        this.feed = feedEntity;

        mStickerLayout.setOnDoubleClickListener(mDoubleClickListener);

        final ImageResourceEntity img = feedEntity.primaryImage();
        // Without a primary image the frame falls back to aspect 1, so the cover area keeps a
        // defined size.
        if (img != null) {
            imageLayout.setAspect(img.getAspect());
        } else {
            imageLayout.setAspect(1);
        }
        // Every child visibility is reset here, because a view bound earlier may have been left in
        // the player state.
        mPraiseView.setVisibility(View.INVISIBLE);
        mVideoView.setVisibility(View.GONE);
        mImageView.setVisibility(View.VISIBLE);
        mStickerLayout.setVisibility(View.VISIBLE);

        mVideoLoadingView.setVisibility(GONE);

        mStickerLayout.setStickers(feedEntity.primaryImageStickerList());

        initView();

        mVideoPauseView.setVisibility(View.GONE);
        if (feed.hasVideo()) {
            mVideoCtrlView.setVisibility(View.VISIBLE);
        } else {
            mVideoCtrlView.setVisibility(View.GONE);
        }

        // The transition name is the image URL, or null when there is no primary image.
        ViewCompat.setTransitionName(mImageView, img != null ? img.getUrl() : null);
    }

    /**
     * Loads the feed's preview image into the cover with a VideoLoadingCallback for this view.
     * Both bindFeed and the return to the cover state use it.
     */
    private void initView() {
        ImageLoader.loadImageWithCallback(getContext(), mImageView,
                feed.getPreviewImg(), 4, new VideoLoadingCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video: {
                // toggle between pause and play
                VideoView videoView = mVideoView;
                // With no media player yet, the tap does nothing. Pausing reports 3 and starting
                // reports 4 to the status listener, which is this view, so the controls update
                // through onIntChanged.
                if (videoView.mediaPlayer != null) {
                    if (videoView.mediaPlayer.isPlaying()) {
                        videoView.mediaPlayer.pause();
                        videoView.statusListener.onIntChanged(3);
                    } else {
                        videoView.mediaPlayer.start();
                        videoView.statusListener.onIntChanged(4);
                        // When autoPlay is set on the player, a resumed video loops.
                        if (videoView.autoPlay) {
                            videoView.mediaPlayer.setLooping(true);
                        }
                    }
                }
                break;
            }
            case R.id.video_pause:
            case R.id.video_ctrl:
                presenter.onPlayVideoClick();
                break;
        }
    }

    public final void playVideo(String videoUrl) {
        // A feed without video ignores the call, so the cover stays visible.
        if (feed.hasVideo()) {
            // show video player and hide image cover and stickers
            mImageView.setVisibility(View.GONE);
            mStickerLayout.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
            // play video
            mVideoView.open(videoUrl, false);
        }
    }

    @Override
    public final void onIntChanged(int status) {
        // Code 1 hides the spinner. Code 5 also shows an error toast. Codes 6 and 7 restore the
        // cover, the stickers and the play control and reload the preview. Code 4 hides both
        // controls, code 3 shows only the pause overlay, and any other code is ignored.
        switch (status) {
            case 1:
                mVideoLoadingView.setVisibility(View.GONE);
                break;
            case 5:
                mVideoLoadingView.setVisibility(View.GONE);
                ToastHelper.showToastFromResource(getContext(), R.string.error_loading_video);
                break;
            case 6:
            case 7:

                mVideoView.setVisibility(View.GONE);
                mImageView.setVisibility(View.VISIBLE);
                mVideoCtrlView.setVisibility(View.VISIBLE);
                mVideoPauseView.setVisibility(View.GONE);
                mStickerLayout.setVisibility(View.VISIBLE);

                initView();
                break;
            case 4:
                mVideoCtrlView.setVisibility(GONE);
                mVideoPauseView.setVisibility(GONE);
                break;
            case 3:
                mVideoCtrlView.setVisibility(GONE);
                mVideoPauseView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    public PicassoView getImageView() {
        return mImageView;
    }


}
