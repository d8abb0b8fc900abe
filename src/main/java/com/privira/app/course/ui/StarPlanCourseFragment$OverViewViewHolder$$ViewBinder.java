/*
 * Binds the course overview row's views into its holder. Bind looks up each required view by
 * resource id, casts it to the type of the holder field, and also resolves the blue color resource
 * from the source's context. Unbind clears the view fields again. Any id missing from the inflated
 * layout makes bind fail rather than leave a field null.
 */
package com.privira.app.course.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;
import com.privira.app.view.FolderTextView;
import com.privira.app.view.tab.TabContainer;

public class StarPlanCourseFragment$OverViewViewHolder$$ViewBinder<T extends StarPlanCourseFragment.OverViewViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.imageViewBg = finder.castView((View) finder.findRequiredView(source, R.id.imageViewBg, "field 'imageViewBg'"), R.id.imageViewBg, "field 'imageViewBg'");
    target.textViewTitle = finder.castView((View) finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'"), R.id.textViewTitle, "field 'textViewTitle'");
    target.layoutInfo = finder.castView((View) finder.findRequiredView(source, R.id.layoutInfo, "field 'layoutInfo'"), R.id.layoutInfo, "field 'layoutInfo'");
    target.viewVideo = finder.castView((View) finder.findRequiredView(source, R.id.viewVideo, "field 'viewVideo'"), R.id.viewVideo, "field 'viewVideo'");
    target.textViewDes = finder.castView((View) finder.findRequiredView(source, R.id.textViewDes, "field 'textViewDes'"), R.id.textViewDes, "field 'textViewDes'");
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    target.tabLayoutInOverView = finder.castView((View) finder.findRequiredView(source, R.id.tabLayoutInOverView, "field 'tabLayoutInOverView'"), R.id.tabLayoutInOverView, "field 'tabLayoutInOverView'");
    // layoutContent is declared as a plain View, so the found view is assigned directly, without
    // the castView step the other fields use.
    target.layoutContent = finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.textViewCount = finder.castView((View) finder.findRequiredView(source, R.id.textViewCount, "field 'textViewCount'"), R.id.textViewCount, "field 'textViewCount'");
    target.textViewLevel = finder.castView((View) finder.findRequiredView(source, R.id.textViewLevel, "field 'textViewLevel'"), R.id.textViewLevel, "field 'textViewLevel'");
    target.buttonAction = finder.castView((View) finder.findRequiredView(source, R.id.buttonAction, "field 'buttonAction'"), R.id.buttonAction, "field 'buttonAction'");
    target.textViewPurpose = finder.castView((View) finder.findRequiredView(source, R.id.textViewPurpose, "field 'textViewPurpose'"), R.id.textViewPurpose, "field 'textViewPurpose'");
    // The color is an int read from resources rather than a view, so unbind leaves it unchanged
    // and drops only view references.
    target.colorBlue = finder.getContext(source).getResources().getColor(R.color.star_plan_blue);
  }

  /**
   * Nulls all twelve view fields set in bind, so the holder no longer keeps the inflated views
   * once it is unbound.
   */
  @Override public void unbind(T target) {
    target.imageViewBg = null;
    target.textViewTitle = null;
    target.layoutInfo = null;
    target.viewVideo = null;
    target.textViewDes = null;
    target.tabLayout = null;
    target.tabLayoutInOverView = null;
    target.layoutContent = null;
    target.textViewCount = null;
    target.textViewLevel = null;
    target.buttonAction = null;
    target.textViewPurpose = null;
  }
}
