/*
 * Tab registrar that records each added tab as a BaseTabPagerFragment.TabInfo in the tabs list, in
 * call order and with no check for repeated names or classes.
 */
package com.privira.app.foundation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

final class TabInfoRegistry implements TabRegistrar {

    final BaseTabPagerFragment fragment;

    /**
     * Package-visible, so other classes in this package can read the list in the order the tabs
     * were added.
     */
    ArrayList<BaseTabPagerFragment.TabInfo> tabs;

    TabInfoRegistry(BaseTabPagerFragment fragment) {
        this.fragment = fragment;
        tabs = new ArrayList<>();
    }

    @Override
    public final void addTab(@NonNull String name, @NonNull Class<? extends Fragment> clz, @Nullable Bundle args) {
        tabs.add(new BaseTabPagerFragment.TabInfo(name, clz, args));
    }

}
