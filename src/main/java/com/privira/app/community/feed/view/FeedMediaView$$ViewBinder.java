/*
 * Binds the nine child views of a FeedMediaView layout to its fields: the video player, cover
 * image, sticker layer, play and pause controls, praise animation, loading spinner, card frame and
 * aspect-ratio frame. Each lookup is required and cast to the field's declared type. A missing id
 * or a view of another type therefore fails bind with the quoted field name. unbind nulls the same
 * nine fields.
 */
package com.privira.app.community.feed.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valtefen.aspectratiolayout.AspectRatioLayout;
import com.privira.app.R;
import com.privira.app.view.PicassoView;
import com.privira.app.view.StickerContainer;
import com.privira.app.view.VideoView;

public class FeedMediaView$$ViewBinder<T extends FeedMediaView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video, "field 'mVideoView'");
    target.mVideoView = finder.<VideoView>castView(view, R.id.video, "field 'mVideoView'");
    // The cover image is found under the view_tag id, so renaming the id means changing both this
    // lookup and the @Bind on the field.
    view = finder.findRequiredView(source, R.id.view_tag, "field 'mImageView'");
    target.mImageView = finder.<PicassoView>castView(view, R.id.view_tag, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.sticker_container, "field 'mStickerLayout'");
    target.mStickerLayout = finder.<StickerContainer>castView(view, R.id.sticker_container, "field 'mStickerLayout'");
    view = finder.findRequiredView(source, R.id.video_ctrl, "field 'mVideoCtrlView'");
    target.mVideoCtrlView = finder.<ImageView>castView(view, R.id.video_ctrl, "field 'mVideoCtrlView'");
    view = finder.findRequiredView(source, R.id.video_pause, "field 'mVideoPauseView'");
    target.mVideoPauseView = finder.<ImageView>castView(view, R.id.video_pause, "field 'mVideoPauseView'");
    view = finder.findRequiredView(source, R.id.praise_animation, "field 'mPraiseView'");
    target.mPraiseView = finder.<ImageView>castView(view, R.id.praise_animation, "field 'mPraiseView'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mVideoLoadingView'");
    target.mVideoLoadingView = finder.<ProgressBar>castView(view, R.id.loading, "field 'mVideoLoadingView'");
    view = finder.findRequiredView(source, R.id.card_layout, "field 'cardLayout'");
    target.cardLayout = finder.<FrameLayout>castView(view, R.id.card_layout, "field 'cardLayout'");
    // imageLayout is typed as the external AspectRatioLayout, whose aspect FeedMediaView sets on
    // every bind.
    view = finder.findRequiredView(source, R.id.imageLayout, "field 'imageLayout'");
    target.imageLayout = finder.<AspectRatioLayout>castView(view, R.id.imageLayout, "field 'imageLayout'");
  }

  /**
   * Nulls exactly the fields set in bind, dropping the target's references to the views.
   */
  @Override public void unbind(T target) {
    target.mVideoView = null;
    target.mImageView = null;
    target.mStickerLayout = null;
    target.mVideoCtrlView = null;
    target.mVideoPauseView = null;
    target.mPraiseView = null;
    target.mVideoLoadingView = null;
    target.cardLayout = null;
    target.imageLayout = null;
  }
}
