/*
 * Butter Knife binder for CourseBoardLayout, which initView runs against the inflated content view
 * rather than the frame itself. It fills the header, underline, title, sub-container and
 * background image fields, all of them required. unbind nulls them.
 */
package com.privira.app.view.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class CourseBoardLayout$$ViewBinder<T extends CourseBoardLayout> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewHead, "field 'textViewHead'");
    target.textViewHead = finder.castView(view, R.id.textViewHead, "field 'textViewHead'");
    // The underline is only recoloured through its background, so it stays a plain View without a
    // cast.
    view = finder.findRequiredView(source, R.id.viewUnderLine, "field 'viewUnderLine'");
    target.viewUnderLine = view;
    view = finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'");
    target.textViewTitle = finder.castView(view, R.id.textViewTitle, "field 'textViewTitle'");
    // subContainer must be a FrameLayout, because CourseBoardLayout.addView redirects later
    // children into it.
    view = finder.findRequiredView(source, R.id.subContainer, "field 'subContainer'");
    target.subContainer = finder.castView(view, R.id.subContainer, "field 'subContainer'");
    view = finder.findRequiredView(source, R.id.cardBackground, "field 'cardBackground'");
    target.cardBackground = finder.castView(view, R.id.cardBackground, "field 'cardBackground'");
  }

  @Override public void unbind(T target) {
    target.textViewHead = null;
    target.viewUnderLine = null;
    target.textViewTitle = null;
    target.subContainer = null;
    target.cardBackground = null;
  }
}
