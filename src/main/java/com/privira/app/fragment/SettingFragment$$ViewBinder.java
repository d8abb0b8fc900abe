/*
 * Wires SettingFragment's 13 @Bind fields to views in the layout by id. The first ten are cast to
 * their declared RelativeLayout or TextView types, and the last three are assigned as plain View.
 * Each lookup is required, so a missing id fails with a message naming the field. unbind sets the
 * same 13 fields to null, releasing the views held by the fragment.
 */
package com.privira.app.fragment;

import butterknife.ButterKnife;

import com.privira.app.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.setting_account_safety = finder.castView(finder.findRequiredView(source, R.id.setting_account_safety, "field 'setting_account_safety'"), R.id.setting_account_safety, "field 'setting_account_safety'");
        target.setting_news_notify = finder.castView(finder.findRequiredView(source, R.id.setting_news_notify, "field 'setting_news_notify'"), R.id.setting_news_notify, "field 'setting_news_notify'");
        target.setting_clear_icon_cache = finder.castView(finder.findRequiredView(source, R.id.setting_clear_icon_cache, "field 'setting_clear_icon_cache'"), R.id.setting_clear_icon_cache, "field 'setting_clear_icon_cache'");
        target.setting_clear_video_cache = finder.castView(finder.findRequiredView(source, R.id.setting_clear_video_cache, "field 'setting_clear_video_cache'"), R.id.setting_clear_video_cache, "field 'setting_clear_video_cache'");
        target.setting_about = finder.castView(finder.findRequiredView(source, R.id.setting_about, "field 'setting_about'"), R.id.setting_about, "field 'setting_about'");
        target.setting_share = finder.castView(finder.findRequiredView(source, R.id.setting_share, "field 'setting_share'"), R.id.setting_share, "field 'setting_share'");
        target.setting_feedback = finder.castView(finder.findRequiredView(source, R.id.setting_feedback, "field 'setting_feedback'"), R.id.setting_feedback, "field 'setting_feedback'");
        target.setting_privacy = finder.castView(finder.findRequiredView(source, R.id.setting_privacy, "field 'setting_privacy'"), R.id.setting_privacy, "field 'setting_privacy'");
        target.setting_icon_cache = finder.castView(finder.findRequiredView(source, R.id.setting_icon_cache, "field 'setting_icon_cache'"), R.id.setting_icon_cache, "field 'setting_icon_cache'");
        target.setting_video_cache = finder.castView(finder.findRequiredView(source, R.id.setting_video_cache, "field 'setting_video_cache'"), R.id.setting_video_cache, "field 'setting_video_cache'");
        target.statisticSwitchLayout = finder.findRequiredView(source, R.id.statisticSwitchLayout, "field 'statisticSwitchLayout'");
        target.statisticSwitch = finder.findRequiredView(source, R.id.statisticSwitch, "field 'statisticSwitch'");
        target.setting_evaluate = finder.findRequiredView(source, R.id.setting_evaluate, "field 'setting_evaluate'");
    }

    @Override public void unbind(T target) {
        target.setting_account_safety = null;
        target.setting_news_notify = null;
        target.setting_clear_icon_cache = null;
        target.setting_clear_video_cache = null;
        target.setting_about = null;
        target.setting_share = null;
        target.setting_feedback = null;
        target.setting_privacy = null;
        target.setting_icon_cache = null;
        target.setting_video_cache = null;
        target.statisticSwitchLayout = null;
        target.statisticSwitch = null;
        target.setting_evaluate = null;
    }
}
