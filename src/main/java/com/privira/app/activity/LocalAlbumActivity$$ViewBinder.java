/*
 * Looks up each view the album screen needs by its resource id and stores it in the matching field
 * of the activity, then clears those fields again on unbind. bind and unbind cover the same nine
 * fields, so no view reference is kept once the layout is released.
 */
package com.privira.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class LocalAlbumActivity$$ViewBinder<T extends LocalAlbumActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.local_album_back, "field 'mBack'");
        target.mBack = view;
        view = finder.findRequiredView(source, R.id.local_album_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.local_album_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.local_album_sure, "field 'mSure'");
        target.mSure = view;
        view = finder.findRequiredView(source, R.id.header_layout, "field 'header_layout'");
        target.header_layout = view;
        view = finder.findRequiredView(source, R.id.album_title_layout, "field 'mTitleLayout'");
        target.mTitleLayout = view;
        view = finder.findRequiredView(source, R.id.local_album_checkin, "field 'mCheckInTab'");
        target.mCheckInTab = finder.castView(view, R.id.local_album_checkin, "field 'mCheckInTab'");
        view = finder.findRequiredView(source, R.id.tabContainer, "field 'mTabContainer'");
        target.mTabContainer = finder.castView(view, R.id.tabContainer, "field 'mTabContainer'");
        view = finder.findRequiredView(source, R.id.local_album_listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.local_album_listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBarLayout'");
        target.mAppBarLayout = finder.castView(view, R.id.app_bar, "field 'mAppBarLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mBack = null;
        target.mTitle = null;
        target.mSure = null;
        target.header_layout = null;
        target.mTitleLayout = null;
        target.mCheckInTab = null;
        target.mTabContainer = null;
        target.mListView = null;
        target.mAppBarLayout = null;
    }
}
