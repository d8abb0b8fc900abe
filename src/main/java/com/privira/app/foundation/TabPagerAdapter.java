/*
 * Lazy pager adapter driven by a list of TabInfo: the count and titles come from the list, and
 * createFragment builds each page's fragment from its class and arguments. The list is the one
 * setupPager built, so setTabTitle's changes show up here.
 */
package com.privira.app.foundation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

public final class TabPagerAdapter extends LazyFragmentPagerAdapter {

    public ArrayList<BaseTabPagerFragment.TabInfo> tabInfos;

    public TabPagerAdapter(FragmentManager fm, ViewPager pager, ArrayList<BaseTabPagerFragment.TabInfo> tabs) {
        super(fm, pager);
        tabInfos=new ArrayList<>();
        tabInfos = tabs;
    }

    @Override
    public final Fragment createFragment(int position) {
        try {
            // Needs a public no-argument constructor, and any failure is wrapped in a
            // RuntimeException.
            Fragment fragment = (Fragment) tabInfos.get(position).fragmentClass.newInstance();
            if (tabInfos.get(position).args != null) {
                fragment.setArguments(tabInfos.get(position).args);
            }
            return fragment;
        } catch (Exception e) {
            throw new RuntimeException("Cannot construct fragment", e);
        }
    }

    @Override
    public final int getCount() {
        return this.tabInfos.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return tabInfos.get(position).title;
    }
}
