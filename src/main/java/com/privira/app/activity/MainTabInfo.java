/*
 * Describes one main-screen tab by id, title, icon resource and fragment class, with equality and
 * hash based on the id only.
 */
package com.privira.app.activity;

import android.support.v4.app.Fragment;

final class MainTabInfo {

    int tabId;

    String title;

    int iconRes;

    Class<? extends Fragment> fragmentClass;

    public MainTabInfo(int tabId, String title, int iconRes, Class<? extends Fragment> fragmentClass) {
        this.tabId = tabId;
        this.title = title;
        this.iconRes = iconRes;
        this.fragmentClass = fragmentClass;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MainTabInfo that = (MainTabInfo) o;

        // Tabs sharing an id are equal even if every other field differs, so a hash set keeps the
        // first one added.
        return tabId == that.tabId;

    }

    @Override
    public int hashCode() {
        return tabId;
    }
}
