/*
 * Copies the views of MediaHandleActivity's layout into the activity's fields and clears them
 * again. bind looks up each id in source through the Finder; findRequiredView fails for an id that
 * is absent, and castView converts the found view to the field's declared type. Fields typed as
 * plain View take the found view directly. unbind sets each of the 24 fields that bind fills back
 * to null, so bind must run before the fields are read, and unbind ends their use.
 */
package com.privira.app.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;
import com.privira.app.view.DecalView;
import com.privira.app.view.tab.TabContainer;

/**
 * Typed on T so it binds MediaHandleActivity or any subclass. The target's fields are reached
 * directly because they carry no access modifier and this class sits in the same package.
 */
public class MediaHandleActivity$$ViewBinder<T extends MediaHandleActivity> implements ViewBinder<T> {

    /**
     * Fills the target's fields one pair of calls at a time: the required lookup, then a cast to
     * the field type. The quoted string names the field, not the id, and is used in the failure
     * message when a lookup or cast does not succeed, so a missing view points straight at the
     * field to check.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and nothing reads it after it is assigned to the
        // field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = (View) finder.findRequiredView(source, R.id.tabContainer, "field 'tabContainer'");
        target.tabContainer = finder.castView(view, R.id.tabContainer, "field 'tabContainer'");
        view = (View) finder.findRequiredView(source, R.id.imageViewBg, "field 'imageViewBg'");
        target.imageViewBg = finder.castView(view, R.id.imageViewBg, "field 'imageViewBg'");
        view = (View) finder.findRequiredView(source, R.id.banner_mood, "field 'banner_mood'");
        target.banner_mood = finder.castView(view, R.id.banner_mood, "field 'banner_mood'");
        view = (View) finder.findRequiredView(source, R.id.banner_program, "field 'banner_program'");
        target.banner_program = finder.castView(view, R.id.banner_program, "field 'banner_program'");
        view = (View) finder.findRequiredView(source, R.id.banner_location, "field 'banner_location'");
        target.banner_location = finder.castView(view, R.id.banner_location, "field 'banner_location'");
        // From here on, some field names differ from their ids (banner_ymd feeds mTvBannerDate),
        // so the description string follows the field, not the id.
        view = (View) finder.findRequiredView(source, R.id.banner_ymd, "field 'mTvBannerDate'");
        target.mTvBannerDate = finder.castView(view, R.id.banner_ymd, "field 'mTvBannerDate'");
        view = (View) finder.findRequiredView(source, R.id.banner_days, "field 'mTvBannerDays'");
        target.mTvBannerDays = finder.castView(view, R.id.banner_days, "field 'mTvBannerDays'");
        view = (View) finder.findRequiredView(source, R.id.banner_day_unit, "field 'mTvBannerDayUnit'");
        target.mTvBannerDayUnit = finder.castView(view, R.id.banner_day_unit, "field 'mTvBannerDayUnit'");
        view = (View) finder.findRequiredView(source, R.id.banner_layout, "field 'banner_layout'");
        target.banner_layout = finder.castView(view, R.id.banner_layout, "field 'banner_layout'");
        view = (View) finder.findRequiredView(source, R.id.tags_layout, "field 'tags_layout'");
        target.tags_layout = finder.castView(view, R.id.tags_layout, "field 'tags_layout'");
        view = (View) finder.findRequiredView(source, R.id.view_decal, "field 'view_decal'");
        target.view_decal = finder.castView(view, R.id.view_decal, "field 'view_decal'");
        // view_click, action_back, bannerBottomLayout and banner_fl are declared as View, so no
        // cast is needed and the looked-up view is stored as is.
        view = (View) finder.findRequiredView(source, R.id.view_click, "field 'view_click'");
        target.view_click = view;
        view = (View) finder.findRequiredView(source, R.id.action_back, "field 'action_back'");
        target.action_back = view;
        view = (View) finder.findRequiredView(source, R.id.banner_flag, "field 'mIvBannerFlag'");
        target.mIvBannerFlag = finder.castView(view, R.id.banner_flag, "field 'mIvBannerFlag'");
        view = (View) finder.findRequiredView(source, R.id.preview_special, "field 'mFlPreviewSpecial'");
        target.mFlPreviewSpecial = finder.castView(view, R.id.preview_special, "field 'mFlPreviewSpecial'");
        view = (View) finder.findRequiredView(source, R.id.info_days, "field 'mTvInfoDays'");
        target.mTvInfoDays = finder.castView(view, R.id.info_days, "field 'mTvInfoDays'");
        view = (View) finder.findRequiredView(source, R.id.info_duration, "field 'mTvInfoDuration'");
        target.mTvInfoDuration = finder.castView(view, R.id.info_duration, "field 'mTvInfoDuration'");
        view = (View) finder.findRequiredView(source, R.id.info_score, "field 'mTvInfoScore'");
        target.mTvInfoScore = finder.castView(view, R.id.info_score, "field 'mTvInfoScore'");
        view = (View) finder.findRequiredView(source, R.id.info_score_container, "field 'mFlInfoScore'");
        target.mFlInfoScore = finder.castView(view, R.id.info_score_container, "field 'mFlInfoScore'");
        view = (View) finder.findRequiredView(source, R.id.info_rank, "field 'mTvInfoRank'");
        target.mTvInfoRank = finder.castView(view, R.id.info_rank, "field 'mTvInfoRank'");
        view = (View) finder.findRequiredView(source, R.id.info_program, "field 'mTvInfoProgram'");
        target.mTvInfoProgram = finder.castView(view, R.id.info_program, "field 'mTvInfoProgram'");
        view = (View) finder.findRequiredView(source, R.id.bannerBottomLayout, "field 'bannerBottomLayout'");
        target.bannerBottomLayout = view;
        view = (View) finder.findRequiredView(source, R.id.banner_fl, "field 'banner_fl'");
        target.banner_fl = view;
    }

    /**
     * Drops every reference bind stored, in the same field order, so the target no longer holds
     * the views; any later read of these fields in the activity sees null.
     */
    @Override public void unbind(T target) {
        target.viewPager = null;
        target.tabContainer = null;
        target.imageViewBg = null;
        target.banner_mood = null;
        target.banner_program = null;
        target.banner_location = null;
        target.mTvBannerDate = null;
        target.mTvBannerDays = null;
        target.mTvBannerDayUnit = null;
        target.banner_layout = null;
        target.tags_layout = null;
        target.view_decal = null;
        target.view_click = null;
        target.action_back = null;
        target.mIvBannerFlag = null;
        target.mFlPreviewSpecial = null;
        target.mTvInfoDays = null;
        target.mTvInfoDuration = null;
        target.mTvInfoScore = null;
        target.mFlInfoScore = null;
        target.mTvInfoRank = null;
        target.mTvInfoProgram = null;
        target.bannerBottomLayout = null;
        target.banner_fl = null;
    }
}
