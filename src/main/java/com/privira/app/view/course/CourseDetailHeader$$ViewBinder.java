/*
 * ButterKnife binder for CourseDetailHeader: bind fetches four required views by id from the
 * source, casting three to their field types, and unbind sets all four fields back to null.
 */
package com.privira.app.view.course;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class CourseDetailHeader$$ViewBinder<T extends CourseDetailHeader> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails, naming the field, if its id is missing, so the header layout
    // must contain all four ids.
    view = finder.findRequiredView(source, R.id.imageViewCover, "field 'mImageViewCover'");
    target.mImageViewCover = finder.castView(view, R.id.imageViewCover, "field 'mImageViewCover'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.llyt_dots, "field 'mLayoutDots'");
    target.mLayoutDots = finder.castView(view, R.id.llyt_dots, "field 'mLayoutDots'");
    // blurView is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.blurView, "field 'blurView'");
    target.blurView = view;
  }

  @Override public void unbind(T target) {
    target.mImageViewCover = null;
    target.mViewPager = null;
    target.mLayoutDots = null;
    target.blurView = null;
  }
}
