/*
 * Butter Knife view binder for TrainingPlayActivity: bind looks up each @Bind view by id in the
 * source and assigns it to the matching field on the target, and unbind clears the same seven
 * fields.
 */
package com.privira.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class TrainingPlayActivity$$ViewBinder<T extends TrainingPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from the layout, naming the quoted field in its
    // message, so the layout must keep all seven ids.
    view = (View) finder.findRequiredView(source, R.id.play_action_video, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.play_action_video, "field 'mVideoView'");
    view = (View) finder.findRequiredView(source, R.id.action_timer, "field 'videoTime'");
    target.videoTime = finder.castView(view, R.id.action_timer, "field 'videoTime'");
    view = (View) finder.findRequiredView(source, R.id.action_play, "field 'actionPlay'");
    target.actionPlay = finder.castView(view, R.id.action_play, "field 'actionPlay'");
    view = (View) finder.findRequiredView(source, R.id.actionBack, "field 'actionBack'");
    target.actionBack = finder.castView(view, R.id.actionBack, "field 'actionBack'");
    view = (View) finder.findRequiredView(source, R.id.loading_progress_bar, "field 'loadingProgressBar'");
    target.loadingProgressBar = finder.castView(view, R.id.loading_progress_bar, "field 'loadingProgressBar'");
    view = (View) finder.findRequiredView(source, R.id.control_layout, "field 'controlLayout'");
    // controlLayout is declared as a plain View, so it is assigned without castView.
    target.controlLayout = view;
    view = (View) finder.findRequiredView(source, R.id.actin_seekbar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.actin_seekbar, "field 'seekBar'");
  }

  /**
   * Clearing every bound field means the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mVideoView = null;
    target.videoTime = null;
    target.actionPlay = null;
    target.actionBack = null;
    target.loadingProgressBar = null;
    target.controlLayout = null;
    target.seekBar = null;
  }
}
